/*
 * Finds the banner's two child views by id in a source view and stores them in the banner's
 * fields, then clears them on unbind. A binding can be unbound once only.
 */
package com.dd.doordash.views.listitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class SmallCalloutBanner_ViewBinding implements Unbinder {
    private SmallCalloutBanner target;

    public SmallCalloutBanner_ViewBinding(SmallCalloutBanner target, View source) {
        this.target = target;

        // Each lookup fails with an exception when the id is absent from the source or the view is
        // not of the requested type.
        target.primaryText = Utils.findRequiredViewAsType(source, R.id.primary_text, "field 'primaryText'", TextView.class);
        target.chevron = Utils.findRequiredViewAsType(source, R.id.chevron, "field 'chevron'", ImageView.class);
    }

    @Override
    public void unbind() {
        SmallCalloutBanner target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.primaryText = null;
        target.chevron = null;
    }
}
