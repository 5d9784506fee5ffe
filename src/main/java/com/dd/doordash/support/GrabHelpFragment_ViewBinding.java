/*
 * Butter Knife binding that fills GrabHelpFragment's three view fields from an inflated layout and
 * clears them on unbind. The constructor needs a layout that contains all three ids, and each
 * instance can be unbound only once.
 */
package com.dd.doordash.support;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class GrabHelpFragment_ViewBinding implements Unbinder {
    private GrabHelpFragment target;

    public GrabHelpFragment_ViewBinding(GrabHelpFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from source and quotes the field text in
        // its message; no type check happens at this point.
        target.singaporeHelpPhoneNumber = Utils.findRequiredView(source, R.id.singapore_help_phone_number, "field 'singaporeHelpPhoneNumber'");
        target.singaporeHelpCenterText = Utils.findRequiredView(source, R.id.singapore_help_center_text, "field 'singaporeHelpCenterText'");
        target.malaysiaHelpCenterText = Utils.findRequiredView(source, R.id.malaysia_help_center_text, "field 'malaysiaHelpCenterText'");
    }

    @Override
    public void unbind() {
        GrabHelpFragment target = this.target;
        // On a second unbind the target is already null, so it throws; each binding is released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.singaporeHelpPhoneNumber = null;
        target.singaporeHelpCenterText = null;
        target.malaysiaHelpCenterText = null;
    }
}
