/*
 * Connects the fragment's @BindView fields to views found in an inflated root, and later releases
 * them. Each lookup requires the id to exist and the view to have the stated type. unbind may
 * succeed only once per binding, which keeps fields from being cleared twice through the same
 * object.
 */
package com.dd.doordash.menu.food;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd.doordash.checkout.CheckOutFabView;
import com.dd.doordash.materialsearchview.MaterialSearchView;
import com.pridatro.food.pax.R;

public class FoodMenuCategoryFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private FoodMenuCategoryFragment target;

    /**
     * For each field, findRequiredViewAsType throws IllegalStateException, naming the quoted
     * field, when the id is missing from the layout or the view has a different type. The first
     * failing lookup therefore stops the rest, leaving earlier fields assigned.
     */
    public FoodMenuCategoryFragment_ViewBinding(final FoodMenuCategoryFragment target, final View source) {
        this.target = target;

        target.viewSwitcher = Utils.findRequiredViewAsType(source,
                                                           R.id.menu_items_view_switcher,
                                                           "field 'viewSwitcher'",
                                                           ViewSwitcher.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.menu_items_toolbar, "field 'toolbar'", Toolbar.class);
        target.searchView = Utils.findRequiredViewAsType(source,
                                                         R.id.search_view,
                                                         "field 'searchView'",
                                                         MaterialSearchView.class);
        target.menuItemTitle = Utils.findRequiredViewAsType(source,
                                                            R.id.menu_items_title,
                                                            "field 'menuItemTitle'",
                                                            TextView.class);
        target.subtitleContainer = Utils.findRequiredViewAsType(source,
                                                                R.id.subtitle_container,
                                                                "field 'subtitleContainer'",
                                                                LinearLayout.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        target.menuItemDataRecyclerView = Utils.findRequiredViewAsType(source,
                                                                       R.id.menu_items_data,
                                                                       "field 'menuItemDataRecyclerView'",
                                                                       RecyclerView.class);
        target.checkOutFabView = Utils.findRequiredViewAsType(source,
                                                              R.id.fab_footer,
                                                              "field 'checkOutFabView'",
                                                              CheckOutFabView.class);
        target.filterDataRecyclerView = Utils.findRequiredViewAsType(source,
                                                                     R.id.filter_data,
                                                                     "field 'filterDataRecyclerView'",
                                                                     RecyclerView.class);
        target.showItemsButton = Utils.findRequiredViewAsType(source,
                                                              R.id.action_button,
                                                              "field 'showItemsButton'",
                                                              RelativeLayout.class);
        target.showItemsTextView = Utils.findRequiredViewAsType(source,
                                                                R.id.show_items_text_view,
                                                                "field 'showItemsTextView'",
                                                                TextView.class);
    }

    /**
     * Clears the target reference before touching fields, so even a partial failure cannot let
     * this binding run its clearing a second time. Afterwards every bound field on the fragment is
     * null, and any fragment method that touches a view will then throw.
     */
    @Override
    public void unbind() {
        final FoodMenuCategoryFragment target = this.target;
        if (target == null) {
            // A second call on the same binding always ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewSwitcher = null;
        target.toolbar = null;
        target.searchView = null;
        target.menuItemTitle = null;
        target.subtitleContainer = null;
        target.subtitle = null;
        target.menuItemDataRecyclerView = null;
        target.checkOutFabView = null;
        target.filterDataRecyclerView = null;
        target.showItemsButton = null;
        target.showItemsTextView = null;
    }
}
