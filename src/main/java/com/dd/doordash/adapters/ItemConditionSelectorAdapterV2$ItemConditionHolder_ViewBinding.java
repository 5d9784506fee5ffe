/*
 * Fills the container, checkbox, quantity, title and description views of an
 * ItemConditionSelectorAdapterV2 row holder from its root view. Each of the five lookups is
 * required, so a layout missing any of those ids fails when binding, not later during use. unbind
 * nulls all five fields so the holder no longer references the views.
 */
package com.dd.doordash.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class ItemConditionSelectorAdapterV2$ItemConditionHolder_ViewBinding implements Unbinder {
    private ItemConditionSelectorAdapterV2.ItemConditionHolder target;

    public ItemConditionSelectorAdapterV2$ItemConditionHolder_ViewBinding(ItemConditionSelectorAdapterV2.ItemConditionHolder target, View source) {
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.restaurantItemLayout, "field 'mContainer'", RelativeLayout.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.itemCheckBox, "field 'mCheckBox'", CheckBox.class);
        target.mQuantity = Utils.findRequiredViewAsType(source, R.id.itemQuantityTextView, "field 'mQuantity'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.itemNameTextView, "field 'mTitle'", TextView.class);
        target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.itemDescriptionTextView, "field 'mSubtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ItemConditionSelectorAdapterV2.ItemConditionHolder target = this.target;
        // The target is nulled on the first unbind, so a second call reaches this throw instead of
        // clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.mCheckBox = null;
        target.mQuantity = null;
        target.mTitle = null;
        target.mSubtitle = null;
    }
}
