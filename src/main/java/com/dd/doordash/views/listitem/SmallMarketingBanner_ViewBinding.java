/*
 * Binds the banner's image, title and subtitle views from a source view into the banner's fields,
 * and nulls those fields on unbind. The constructor fails if any of the three ids is missing.
 */
package com.dd.doordash.views.listitem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

public class SmallMarketingBanner_ViewBinding implements Unbinder {
    private SmallMarketingBanner target;

    public SmallMarketingBanner_ViewBinding(SmallMarketingBanner target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'imageView'", SimpleDraweeView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.subTitleText = Utils.findRequiredViewAsType(source, R.id.subtitle_text, "field 'subTitleText'", TextView.class);
    }

    @Override
    public void unbind() {
        SmallMarketingBanner target = this.target;
        // The target is cleared before the fields. This lets the binding be unbound once, and a
        // second call finds null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.titleText = null;
        target.subTitleText = null;
    }
}
