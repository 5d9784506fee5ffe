/*
 * Connects a HeaderViewHolder to its layout. The constructor looks up the title and action text
 * views by id and stores them in the holder; unbind nulls both fields and throws if called a
 * second time.
 */
package com.dd.doordash.recentorders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class OpenGroupOrdersHeaderItem$HeaderViewHolder_ViewBinding implements Unbinder {
    private OpenGroupOrdersHeaderItem.HeaderViewHolder target;

    public OpenGroupOrdersHeaderItem$HeaderViewHolder_ViewBinding(OpenGroupOrdersHeaderItem.HeaderViewHolder target, View source) {
        this.target = target;

        // Either lookup fails if its id is absent or the view is not a TextView.
        target.primaryText = Utils.findRequiredViewAsType(source, R.id.primary_text, "field 'primaryText'", TextView.class);
        target.actionTextView = Utils.findRequiredViewAsType(source, R.id.action_text_view, "field 'actionTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        OpenGroupOrdersHeaderItem.HeaderViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.primaryText = null;
        target.actionTextView = null;
    }
}
