/*
 * Binds and clears the message TextView of RecyclerViewEmptyItem.EmptyViewHolder; the constructor
 * fails if the id is absent or not a TextView.
 */
package com.dd.doordash.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class RecyclerViewEmptyItem$EmptyViewHolder_ViewBinding implements Unbinder {
    private RecyclerViewEmptyItem.EmptyViewHolder target;

    public RecyclerViewEmptyItem$EmptyViewHolder_ViewBinding(RecyclerViewEmptyItem.EmptyViewHolder target, View source) {
        this.target = target;

        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    }

    @Override
    public void unbind() {
        RecyclerViewEmptyItem.EmptyViewHolder target = this.target;
        // Clearing target first makes a repeated unbind throw IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.message = null;
    }
}
