/*
 * Links the request-store header holder to its layout: the constructor finds the title and
 * description text views in the inflated row and assigns them to the holder, and unbind nulls both
 * references.
 */
package com.dd.doordash.explore;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class RequestStoreHeaderItem$RequestStoreHeaderItemHolder_ViewBinding implements Unbinder {
  private RequestStoreHeaderItem.RequestStoreHeaderItemHolder target;

  public RequestStoreHeaderItem$RequestStoreHeaderItemHolder_ViewBinding(
      RequestStoreHeaderItem.RequestStoreHeaderItemHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    RequestStoreHeaderItem.RequestStoreHeaderItemHolder target = this.target;
    // Because target is cleared first, a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
  }
}
