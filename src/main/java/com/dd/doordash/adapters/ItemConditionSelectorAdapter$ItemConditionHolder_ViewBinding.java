/*
 * Fills the title and description text views of an ItemConditionSelectorAdapter row holder from
 * its root view, and unbind clears them again. Each lookup is required, so a layout missing either
 * id fails when binding. unbind can succeed only once: it nulls its target, and a second call
 * throws IllegalStateException.
 */
package com.dd.doordash.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class ItemConditionSelectorAdapter$ItemConditionHolder_ViewBinding implements Unbinder {
    private ItemConditionSelectorAdapter.ItemConditionHolder target;

    public ItemConditionSelectorAdapter$ItemConditionHolder_ViewBinding(ItemConditionSelectorAdapter.ItemConditionHolder target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.itemNameTextView, "field 'mTitle'", TextView.class);
        target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.itemDescriptionTextView, "field 'mSubtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ItemConditionSelectorAdapter.ItemConditionHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mSubtitle = null;
    }
}
