/*
 * Attaches a BaseRadioGroupFragment to its inflated layout. It looks up the action-button
 * container, its title, the radio group, the description and the text field by id and assigns them
 * to the fragment's fields; unbind nulls them again and can be called only once. No click handlers
 * are registered here, because the fragment sets its own listeners in updateViews.
 */
package com.dd.doordash.fragments.ui.support;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class BaseRadioGroupFragment_ViewBinding implements Unbinder {
    private BaseRadioGroupFragment target;

    public BaseRadioGroupFragment_ViewBinding(BaseRadioGroupFragment target, View source) {
        this.target = target;

        // The action button is bound as a RelativeLayout, so the view with that id must be one, or
        // the lookup throws.
        target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", RelativeLayout.class);
        target.actionButtonTitle = Utils.findRequiredViewAsType(source, R.id.actionButtonTitle, "field 'actionButtonTitle'", TextView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.radioButtonDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.radioGroupDescriptionTextView, "field 'radioButtonDescriptionTextView'", TextView.class);
        target.textInputField = Utils.findRequiredViewAsType(source, R.id.textInputField, "field 'textInputField'", EditText.class);
    }

    @Override
    public void unbind() {
        BaseRadioGroupFragment target = this.target;
        // A second unbind finds a null target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionButton = null;
        target.actionButtonTitle = null;
        target.radioGroup = null;
        target.radioButtonDescriptionTextView = null;
        target.textInputField = null;
    }
}
