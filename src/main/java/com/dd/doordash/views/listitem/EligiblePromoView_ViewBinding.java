/*
 * Fills the five view fields of an EligiblePromoView by id from a source view, and clears them on
 * unbind. Any missing or wrongly typed view makes the constructor throw.
 */
package com.dd.doordash.views.listitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class EligiblePromoView_ViewBinding implements Unbinder {
  private EligiblePromoView target;

  /**
   * The ids looked up here must exist in the layout the view inflates. Otherwise the required
   * lookup fails when the binding is created.
   */
  public EligiblePromoView_ViewBinding(EligiblePromoView target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.promo_title, "field 'titleTextView'", TextView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.button, "field 'buttonView'", TextView.class);
    target.applyButtonView = Utils.findRequiredViewAsType(source, R.id.apply_button, "field 'applyButtonView'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon_view, "field 'iconView'", ImageView.class);
  }

  @Override
  public void unbind() {
    EligiblePromoView target = this.target;
    // Guards against a second release: once target is null, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.messageView = null;
    target.buttonView = null;
    target.applyButtonView = null;
    target.iconView = null;
  }
}
