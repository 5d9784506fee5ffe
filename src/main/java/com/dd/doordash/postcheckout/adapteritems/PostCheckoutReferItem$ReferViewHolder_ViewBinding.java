/*
 * Copies the referral row's title, detail text and button out of the inflated row into the
 * holder's fields, and clears them on unbind. The constructor runs when ButterKnife.bind is called
 * from the holder's constructor; calling unbind twice throws.
 */
package com.dd.doordash.postcheckout.adapteritems;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class PostCheckoutReferItem$ReferViewHolder_ViewBinding implements Unbinder {
  private PostCheckoutReferItem.ReferViewHolder target;

  public PostCheckoutReferItem$ReferViewHolder_ViewBinding(
      PostCheckoutReferItem.ReferViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not a TextView; the quoted name
    // appears in that error.
    target.referralDetailText = Utils.findRequiredViewAsType(source, R.id.referral_details, "field 'referralDetailText'", TextView.class);
    target.referButton = Utils.findRequiredViewAsType(source, R.id.refer_button, "field 'referButton'", TextView.class);
    target.referralCardTitleText = Utils.findRequiredViewAsType(source, R.id.referral_card_title_text, "field 'referralCardTitleText'", TextView.class);
  }

  @Override
  public void unbind() {
    PostCheckoutReferItem.ReferViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.referralDetailText = null;
    target.referButton = null;
    target.referralCardTitleText = null;
  }
}
