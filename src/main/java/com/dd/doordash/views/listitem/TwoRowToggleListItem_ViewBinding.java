/*
 * Assigns the toggle row's switch, two dividers, title and subtitle from a source view to the
 * row's fields, and nulls all five on unbind. The switch and text views are looked up with a type
 * check and the dividers as plain Views. A missing id makes the constructor fail before the later
 * fields are assigned.
 */
package com.dd.doordash.views.listitem;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class TwoRowToggleListItem_ViewBinding implements Unbinder {
    private TwoRowToggleListItem target;

    public TwoRowToggleListItem_ViewBinding(TwoRowToggleListItem target, View source) {
        this.target = target;

        target.toggle = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'toggle'", SwitchCompat.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.topDivider = Utils.findRequiredView(source, R.id.top_divider, "field 'topDivider'");
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        TwoRowToggleListItem target = this.target;
        // The first unbind clears the target, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toggle = null;
        target.divider = null;
        target.topDivider = null;
        target.titleView = null;
        target.subtitle = null;
    }
}
