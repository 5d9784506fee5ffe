/*
 * Looks up the reorder holder's store image and two text views by id when constructed and clears
 * those references on unbind; a missing or mistyped view fails at lookup.
 */
package com.dd.doordash.merchant.helpers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

public class ExploreReorderItem$ViewHolder_ViewBinding implements Unbinder {
  private ExploreReorderItem.ViewHolder target;

  public ExploreReorderItem$ViewHolder_ViewBinding(ExploreReorderItem.ViewHolder target,
      View source) {
    this.target = target;

    // The store_image id fills storeLogoImage and ordered_date_text fills orderDateText, so these
    // field names differ from their ids.
    target.storeLogoImage = Utils.findRequiredViewAsType(source, R.id.store_image, "field 'storeLogoImage'", SimpleDraweeView.class);
    target.orderDateText = Utils.findRequiredViewAsType(source, R.id.ordered_date_text, "field 'orderDateText'", TextView.class);
    target.storeNameText = Utils.findRequiredViewAsType(source, R.id.store_name_text, "field 'storeNameText'", TextView.class);
  }

  @Override
  public void unbind() {
    ExploreReorderItem.ViewHolder target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeLogoImage = null;
    target.orderDateText = null;
    target.storeNameText = null;
  }
}
