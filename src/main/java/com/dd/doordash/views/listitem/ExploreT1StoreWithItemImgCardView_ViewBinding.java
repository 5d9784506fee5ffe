/*
 * Attaches the image, status and title fields of an ExploreT1StoreWithItemImgCardView to the
 * matching children of a source view. unbind clears them again, and it succeeds only on the first
 * call.
 */
package com.dd.doordash.views.listitem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

public class ExploreT1StoreWithItemImgCardView_ViewBinding implements Unbinder {
  private ExploreT1StoreWithItemImgCardView target;

  public ExploreT1StoreWithItemImgCardView_ViewBinding(ExploreT1StoreWithItemImgCardView target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    // statusText is filled from the delivery_fee_text id, which matches the @BindView annotation
    // on that field.
    target.statusText = Utils.findRequiredViewAsType(source, R.id.delivery_fee_text, "field 'statusText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  public void unbind() {
    ExploreT1StoreWithItemImgCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second call finds target already null and throws instead of clearing twice.
    this.target = null;

    target.image = null;
    target.statusText = null;
    target.titleText = null;
  }
}
