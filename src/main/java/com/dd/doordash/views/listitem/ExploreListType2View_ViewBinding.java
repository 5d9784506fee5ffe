/*
 * Connects the fields of an ExploreListType2View to the child views found under a source view, and
 * later detaches them. The constructor looks up each child by its id and stores it directly into
 * the target's fields, so the layout must contain every listed id. unbind reverses this and may
 * succeed only once.
 */
package com.dd.doordash.views.listitem;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

public class ExploreListType2View_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Once it is null, the binding counts as cleared, and that is what makes a
   * second unbind throw.
   */
  private ExploreListType2View target;

  public ExploreListType2View_ViewBinding(ExploreListType2View target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type. The quoted field
    // name is only used in that error message.
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.logo_image, "field 'logoImage'", SimpleDraweeView.class);
    target.calloutText = Utils.findRequiredViewAsType(source, R.id.call_out_text, "field 'calloutText'", TextView.class);
    target.storeNameText = Utils.findRequiredViewAsType(source, R.id.store_name_text, "field 'storeNameText'", TextView.class);
    target.tagsText = Utils.findRequiredViewAsType(source, R.id.tags_text, "field 'tagsText'", TextView.class);
    target.deliveryFeeText = Utils.findRequiredViewAsType(source, R.id.delivery_fee_text, "field 'deliveryFeeText'", TextView.class);
    target.starRatingsText = Utils.findRequiredViewAsType(source, R.id.star_ratings_text, "field 'starRatingsText'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
    target.itemsRecyclerView = Utils.findRequiredViewAsType(source, R.id.items_recycler_view, "field 'itemsRecyclerView'", RecyclerView.class);
    // grayOverlay is looked up without a type check, so any kind of View with this id is accepted.
    target.grayOverlay = Utils.findRequiredView(source, R.id.gray_overlay, "field 'grayOverlay'");
  }

  @Override
  public void unbind() {
    ExploreListType2View target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so an exception partway through
    // still leaves the binding marked as cleared.
    this.target = null;

    target.logoImage = null;
    target.calloutText = null;
    target.storeNameText = null;
    target.tagsText = null;
    target.deliveryFeeText = null;
    target.starRatingsText = null;
    target.statusText = null;
    target.itemsRecyclerView = null;
    target.grayOverlay = null;
  }
}
