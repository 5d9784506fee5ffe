/*
 * Fills the prompter's three text view fields by looking up their ids in the given source view,
 * throwing if any is missing or of another type. unbind nulls all three fields again.
 */
package com.dd.doordash.apprating;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class AppRatingPrompter_ViewBinding implements Unbinder {
    private AppRatingPrompter target;

    public AppRatingPrompter_ViewBinding(AppRatingPrompter target, View source) {
        this.target = target;

        target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", TextView.class);
        target.optionNo = Utils.findRequiredViewAsType(source, R.id.option_no, "field 'optionNo'", TextView.class);
        target.optionYes = Utils.findRequiredViewAsType(source, R.id.option_yes, "field 'optionYes'", TextView.class);
    }

    @Override
    public void unbind() {
        AppRatingPrompter target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the field references are cleared; the click listeners already set on those views
        // stay attached to them.
        target.question = null;
        target.optionNo = null;
        target.optionYes = null;
    }
}
