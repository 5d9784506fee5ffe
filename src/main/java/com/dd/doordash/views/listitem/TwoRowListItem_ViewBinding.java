/*
 * Fills the row's five view fields from a source view and nulls them on unbind. The two dividers
 * are found as plain Views with no type check, while the icon and both text views are checked
 * against their classes. Any missing id makes the constructor fail.
 */
package com.dd.doordash.views.listitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class TwoRowListItem_ViewBinding implements Unbinder {
    private TwoRowListItem target;

    public TwoRowListItem_ViewBinding(TwoRowListItem target, View source) {
        this.target = target;

        target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.topDivider = Utils.findRequiredView(source, R.id.top_divider, "field 'topDivider'");
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        TwoRowListItem target = this.target;
        // Unbinding twice throws, because the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rightIcon = null;
        target.divider = null;
        target.topDivider = null;
        target.titleView = null;
        target.subtitle = null;
    }
}
