/*
 * Binds the nine view fields of AlcoholMenuCategoryFragment to the matching ids inside the
 * inflated layout, and clears them again on unbind. ButterKnife.bind in the fragment ends up
 * calling this constructor with the fragment and its root view.
 */
package com.dd.doordash.menu.alcohol;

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
import com.pridatro.food.pax.R;

public class AlcoholMenuCategoryFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, which is how a second unbind is detected.
   */
  private AlcoholMenuCategoryFragment target;

  public AlcoholMenuCategoryFragment_ViewBinding(AlcoholMenuCategoryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view is not of the given
    // type, naming the field in the message, so a layout change fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.menu_items_toolbar, "field 'toolbar'", Toolbar.class);
    target.menuItemTitle = Utils.findRequiredViewAsType(source, R.id.menu_items_title, "field 'menuItemTitle'", TextView.class);
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.menu_items_view_switcher, "field 'viewSwitcher'", ViewSwitcher.class);
    target.categoryDataRecyclerView = Utils.findRequiredViewAsType(source, R.id.category_data_recycler_view, "field 'categoryDataRecyclerView'", RecyclerView.class);
    target.filterDataRecyclerView = Utils.findRequiredViewAsType(source, R.id.filter_data, "field 'filterDataRecyclerView'", RecyclerView.class);
    target.showItemsButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'showItemsButton'", RelativeLayout.class);
    target.showItemsTextView = Utils.findRequiredViewAsType(source, R.id.show_items_text_view, "field 'showItemsTextView'", TextView.class);
    target.fabFooterContainer = Utils.findRequiredViewAsType(source, R.id.fab_footer_container, "field 'fabFooterContainer'", LinearLayout.class);
    target.checkOutFabView = Utils.findRequiredViewAsType(source, R.id.fab_footer, "field 'checkOutFabView'", CheckOutFabView.class);
  }

  @Override
  public void unbind() {
    AlcoholMenuCategoryFragment target = this.target;
    // A second call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.toolbar = null;
    target.menuItemTitle = null;
    target.viewSwitcher = null;
    target.categoryDataRecyclerView = null;
    target.filterDataRecyclerView = null;
    target.showItemsButton = null;
    target.showItemsTextView = null;
    target.fabFooterContainer = null;
    target.checkOutFabView = null;
  }
}
