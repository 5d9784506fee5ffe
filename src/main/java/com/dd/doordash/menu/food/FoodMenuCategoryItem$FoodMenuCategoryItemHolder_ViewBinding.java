/*
 * Assigns the category row holder's three view fields from an inflated row and later clears them.
 * Each lookup throws IllegalStateException naming the field when the id is absent or the view has
 * the wrong type. A second unbind on the same binding throws.
 */
package com.dd.doordash.menu.food;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class FoodMenuCategoryItem$FoodMenuCategoryItemHolder_ViewBinding implements Unbinder {
    private FoodMenuCategoryItem.FoodMenuCategoryItemHolder target;

    /**
     * Lookups run in field order; a failure leaves any earlier fields already set.
     */
    public FoodMenuCategoryItem$FoodMenuCategoryItemHolder_ViewBinding(
            final FoodMenuCategoryItem.FoodMenuCategoryItemHolder target, final View source) {
        this.target = target;

        target.menuCategoryContainer = Utils.findRequiredViewAsType(source,
                                                                    R.id.menu_category_container,
                                                                    "field 'menuCategoryContainer'",
                                                                    RelativeLayout.class);
        target.menuCategoryName = Utils.findRequiredViewAsType(source,
                                                               R.id.menu_category_name,
                                                               "field 'menuCategoryName'",
                                                               TextView.class);
        target.menuCategoryItemCount = Utils.findRequiredViewAsType(source,
                                                                    R.id.menu_category_item_count,
                                                                    "field 'menuCategoryItemCount'",
                                                                    TextView.class);
    }

    /**
     * The target is nulled first so a repeat call hits the guard. Then all three view fields are
     * cleared, and the holder can no longer be updated.
     */
    @Override
    public void unbind() {
        final FoodMenuCategoryItem.FoodMenuCategoryItemHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.menuCategoryContainer = null;
        target.menuCategoryName = null;
        target.menuCategoryItemCount = null;
    }
}
