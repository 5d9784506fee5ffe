/*
 * Attaches the five view fields of a FeatureIntroItem.EligiblePromoItemHolder to the children of
 * its item view, and clears them on unbind. The holder's update method depends on every one of
 * these fields being set before it runs.
 */
package com.dd.doordash.views.listitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class FeatureIntroItem$EligiblePromoItemHolder_ViewBinding implements Unbinder {
  private FeatureIntroItem.EligiblePromoItemHolder target;

  public FeatureIntroItem$EligiblePromoItemHolder_ViewBinding(FeatureIntroItem.EligiblePromoItemHolder target,
      View source) {
    this.target = target;

    // The root promo view is fetched without a type check, so any View with this id is accepted.
    // The other four lookups are type-checked.
    target.eligiblePromoView = Utils.findRequiredView(source, R.id.eligible_promo_view, "field 'eligiblePromoView'");
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.promo_title, "field 'titleTextView'", TextView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon_view, "field 'iconView'", ImageView.class);
    // buttonView is bound as a TextView, so whichever view carries the button id must be a
    // TextView or a subclass of it.
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.button, "field 'buttonView'", TextView.class);
  }

  @Override
  public void unbind() {
    FeatureIntroItem.EligiblePromoItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a repeated unbind throws an IllegalStateException instead of clearing
    // the fields again.
    this.target = null;

    target.eligiblePromoView = null;
    target.titleTextView = null;
    target.messageView = null;
    target.iconView = null;
    target.buttonView = null;
  }
}
