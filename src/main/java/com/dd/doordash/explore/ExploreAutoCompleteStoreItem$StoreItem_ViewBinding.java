/*
 * Fills a StoreItem's four view fields from the row by id: title and tags as text views, the icon
 * as a SimpleDraweeView, and the closed overlay as a plain View found without any type check. Any
 * missing view throws at once; unbind nulls all four fields.
 */
package com.dd.doordash.explore;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

public class ExploreAutoCompleteStoreItem$StoreItem_ViewBinding implements Unbinder {
  private ExploreAutoCompleteStoreItem.StoreItem target;

  public ExploreAutoCompleteStoreItem$StoreItem_ViewBinding(ExploreAutoCompleteStoreItem.StoreItem target,
      View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", AppCompatTextView.class);
    target.tagsText = Utils.findRequiredViewAsType(source, R.id.tags, "field 'tagsText'", AppCompatTextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", SimpleDraweeView.class);
    target.closedStoreOverlay = Utils.findRequiredView(source, R.id.closed_store_overlay, "field 'closedStoreOverlay'");
  }

  @Override
  public void unbind() {
    ExploreAutoCompleteStoreItem.StoreItem target = this.target;
    // target is nulled on the first unbind, so a second call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.tagsText = null;
    target.icon = null;
    target.closedStoreOverlay = null;
  }
}
