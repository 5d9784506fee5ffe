/*
 * Attaches the logo, status and title fields of an ExploreT1StoreWithLogoCardView to the matching
 * children of a source view. unbind clears them again and works only once.
 */
package com.dd.doordash.views.listitem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

public class ExploreT1StoreWithLogoCardView_ViewBinding implements Unbinder {
  private ExploreT1StoreWithLogoCardView target;

  public ExploreT1StoreWithLogoCardView_ViewBinding(ExploreT1StoreWithLogoCardView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type. The field name only
    // serves that error message.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo_image, "field 'logo'", SimpleDraweeView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  public void unbind() {
    ExploreT1StoreWithLogoCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call throws rather than clearing twice.
    this.target = null;

    target.logo = null;
    target.statusText = null;
    target.titleText = null;
  }
}
