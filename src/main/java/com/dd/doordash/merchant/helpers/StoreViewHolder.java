/*
 * Shows one store row: the parent's update fills the shared fields first, then this override loads
 * the store's header image into the cover view through Fresco, or clears the view when there is no
 * image.
 */
package com.dd.doordash.merchant.helpers;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dd.doordash.base.models.ExploreStoreListItem;
import com.dd.doordash.merchant.MerchantFlexibleHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public class StoreViewHolder extends MerchantFlexibleHolder {

  @BindView(R.id.merchant_cover_image)
  SimpleDraweeView merchant_cover_image;
  @BindView(R.id.promotion_callout)
  TextView promotionCallout;

  StoreViewHolder(View view, FlexibleAdapter adapter) {
    super(view, adapter);
  }

  @Override
  public void update(ExploreStoreListItem item, int position, int numItems) {
    super.update(item, position, numItems);

    // A null or empty URL clears the cover image so a recycled row does not keep the previous one.
    if (item.getHeaderImageUrl() != null && !item.getHeaderImageUrl().isEmpty()) {
      // Progressive rendering lets a progressive JPEG show coarse passes while it is still
      // downloading.
      ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(item.getHeaderImageUrl()))
        .setProgressiveRenderingEnabled(true)
        .build();

      // Passing the view's current controller lets Fresco reuse it on rebind instead of setting up
      // a fresh one.
      AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
        .setImageRequest(request)
        .setOldController(merchant_cover_image.getController())
        .build();

      merchant_cover_image.setController(controller);
    } else {
      // The cast selects the Uri overload, since a bare null would be ambiguous with the String
      // overload.
      merchant_cover_image.setImageURI((Uri) null);
    }
  }
}
