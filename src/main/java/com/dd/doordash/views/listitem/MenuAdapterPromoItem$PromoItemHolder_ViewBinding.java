/*
 * Attaches the title and subtitle fields of a MenuAdapterPromoItem.PromoItemHolder to the children
 * of its item view, and clears them on unbind, which works only once.
 */
package com.dd.doordash.views.listitem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class MenuAdapterPromoItem$PromoItemHolder_ViewBinding implements Unbinder {
  private MenuAdapterPromoItem.PromoItemHolder target;

  public MenuAdapterPromoItem$PromoItemHolder_ViewBinding(MenuAdapterPromoItem.PromoItemHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Both lookups throw if the id is missing or the view is not a TextView.
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuAdapterPromoItem.PromoItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind finds target already null and throws.
    this.target = null;

    target.title = null;
    target.subtitle = null;
  }
}
