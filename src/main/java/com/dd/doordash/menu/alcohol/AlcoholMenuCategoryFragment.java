/*
 * Shows one level of an alcohol store's category tree as a fragment that switches between a
 * category list and a filter panel, while an injected presenter makes the decisions. Arguments
 * built by newInstance are read back in onCreate, and onCreateView binds the views and attaches
 * two empty adapters. The presenter is given this view and the data in onResume and is
 * unsubscribed in onPause. From then on it calls back through the contract methods to fill the
 * adapters, swap panels, open a deeper tier or start the add-item screen. The filter menu item
 * only exists after onCreateOptionsMenu, so callbacks that touch it need the menu to be inflated
 * first.
 */
package com.dd.doordash.menu.alcohol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.models.Menu;
import com.dd.doordash.base.models.MenuStore;
import com.dd.doordash.base.models.RestaurantItem;
import com.dd.doordash.checkout.CheckOutFabView;
import com.dd.doordash.fragments.ui.BaseSupportFragment;
import com.dd.doordash.item.AddItemActivity;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AlcoholMenuCategoryFragment extends BaseSupportFragment implements AlcoholMenuCategoryContract.View {

    /**
     * Supplied by the inject call in onCreate, so it is null until that runs.
     */
    @Inject AlcoholMenuCategoryContract.Presenter presenter;
    @BindView(R.id.menu_items_toolbar) Toolbar toolbar;
    @BindView(R.id.menu_items_title) TextView menuItemTitle;
    @BindView(R.id.menu_items_view_switcher) ViewSwitcher viewSwitcher;
    @BindView(R.id.category_data_recycler_view) RecyclerView categoryDataRecyclerView;
    @BindView(R.id.filter_data) RecyclerView filterDataRecyclerView;
    @BindView(R.id.action_button) RelativeLayout showItemsButton;
    @BindView(R.id.show_items_text_view) TextView showItemsTextView;
    @BindView(R.id.fab_footer_container) LinearLayout fabFooterContainer;
    @BindView(R.id.fab_footer) CheckOutFabView checkOutFabView;

    /**
     * Null until onCreateOptionsMenu runs, and re-pointed on every menu inflation.
     */
    private MenuItem actionFilter;
    private MenuItem overflow;

    /**
     * Both adapters start empty and get their contents only through the presenter's
     * showCategoryAdapterItems and showFilterAdapterItems calls.
     */
    private FlexibleAdapter<AbstractFlexibleItem> filterAdapter;
    private FlexibleAdapter<AbstractFlexibleItem> categoriesAdapter;

    private MenuStore store;
    private Menu menu;
    private int parentTagId;
    private String parentTagName;
    /**
     * Depth of this fragment in the category chain; each nested fragment gets one more.
     */
    private int tierNumber;

    /**
     * Puts each value into the arguments Bundle under a key, and onCreate reads it back with the
     * same key, so a key changed in one place must be changed in the other.
     */
    public static AlcoholMenuCategoryFragment newInstance(MenuStore store, Menu menu,
                                                          int parentTagId, String parentTagName,
                                                          int tierNumber) {
        final AlcoholMenuCategoryFragment categoryFragment = new AlcoholMenuCategoryFragment();

        final Bundle bundle = new Bundle();
        bundle.putParcelable("store", store);
        bundle.putParcelable("menu", menu);
        bundle.putInt("parent_tag_id", parentTagId);
        bundle.putString("parent_tag_name", parentTagName);
        bundle.putInt("tier-number", tierNumber);
        categoryFragment.setArguments(bundle);

        return categoryFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_alcohol_menu_category, container, false);
        ButterKnife.bind(this, view);

        // parentTagName was set in onCreate, which runs before onCreateView.
        menuItemTitle.setText(parentTagName);
        setupToolbar();

        filterAdapter = new FlexibleAdapter<>(new ArrayList<>());
        categoriesAdapter = new FlexibleAdapter<>(new ArrayList<>());

        filterDataRecyclerView.setAdapter(filterAdapter);
        categoryDataRecyclerView.setAdapter(categoriesAdapter);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_alcohol_menu_category, menu);
        actionFilter = menu.findItem(R.id.action_filter);
        overflow = menu.findItem(R.id.restaurant_details);
        // Opens the filter panel; showFilters later replaces this listener with a clear-filters
        // one, and showCategoryData puts it back.
        actionFilter.setOnMenuItemClickListener(item -> presenter.onActionFilterClick(actionFilter));
        // Needs showItemsButton, which ButterKnife.bind in onCreateView has already set.
        showItemsButton.setOnClickListener(view -> presenter.onShowItemsClick());
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        return presenter.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The view and data must reach the presenter before subscribe. They are sent again on
        // every resume, so the presenter sees the same arguments each time the fragment returns.
        presenter.setView(this);
        presenter.setData(store, menu, parentTagId, parentTagName);
        presenter.subscribe();
        checkOutFabView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Paired with subscribe in onResume, so the presenter is not driving this view while it is
        // paused.
        presenter.unsubscribe();
        checkOutFabView.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DoorDashApp.getInstance().component().inject(this);

        Bundle arguments = getArguments();
        // With no arguments, every field keeps its default: null references and zero ids and tier.
        if (arguments != null) {
            store = arguments.getParcelable("store");
            menu = arguments.getParcelable("menu");
            parentTagId = arguments.getInt("parent_tag_id");
            parentTagName = arguments.getString("parent_tag_name");
            tierNumber = arguments.getInt("tier-number");
        }

        // Without this flag onCreateOptionsMenu is never called, and actionFilter stays null.
        setHasOptionsMenu(true);
    }

    private void setupToolbar() {
        // White is applied to the toolbar title and subtitle below.
        int iconColour = ContextCompat.getColor(getActivity(), R.color.white);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        toolbar.setTitleTextColor(iconColour);
        toolbar.setSubtitleTextColor(iconColour);

        setNavigationIcon(R.drawable.ic_action_navigation_arrow_back_inverted);
    }

    /**
     * Does nothing if the activity has no support action bar.
     */
    private void setNavigationIcon(int icon) {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(icon);
        }
    }

    @Override
    public void updateNumFilteredItems(int numFilteredItems) {
        // The count fills the placeholder in the show_items string resource.
        showItemsTextView.setText(getString(R.string.show_items, numFilteredItems));
    }

    @Override
    public void showFilterMenuItem() {
        actionFilter.setVisible(true);
    }

    @Override
    public void showOverflowMenuItem() {
        overflow.setVisible(true);
    }

    @Override
    public void showLoadItemsAndFiltersError() {
        Toast.makeText(getActivity(), R.string.item_filter_load_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNetworkError() {
        Toast.makeText(getActivity(), R.string.generic_timeout_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCategoryData(String filterTitle) {
        // Undoes showFilters: hides the show-items button, shows the checkout footer, gives the
        // filter item its filter title and listener back, and restores the back arrow.
        menuItemTitle.setText(parentTagName);
        showItemsButton.setVisibility(View.GONE);
        actionFilter.setTitle(filterTitle);
        actionFilter.setOnMenuItemClickListener(item -> presenter.onActionFilterClick(actionFilter));
        fabFooterContainer.setVisibility(View.VISIBLE);

        setNavigationIcon(R.drawable.ic_action_navigation_arrow_back_inverted);
        // ViewSwitcher.showNext just moves to the other child, so showCategoryData and showFilters
        // must be called in turn; two calls to the same one would leave the wrong panel showing.
        viewSwitcher.showNext();
    }

    @Override
    public void popBackStack() {
        getActivity().onBackPressed();
    }

    @Override
    public boolean showFilters(MenuItem actionFilter) {
        // The filter_title format gets the category name, the footer is hidden, and the filter
        // item becomes a clear button with the close icon as navigation.
        menuItemTitle.setText(String.format(getString(R.string.filter_title), parentTagName));
        fabFooterContainer.setVisibility(View.GONE);
        actionFilter.setTitle(getString(R.string.clear));
        actionFilter.setOnMenuItemClickListener(item -> presenter.onClearFiltersClick());
        showItemsButton.setVisibility(View.VISIBLE);

        setNavigationIcon(R.drawable.ic_close_white_24dp);
        viewSwitcher.showNext();

        // Returns true so the menu click counts as handled when this result is passed back from
        // the listener.
        return true;
    }

    @Override
    public void showCategoryAdapterItems(List<AbstractFlexibleItem> items) {
        categoriesAdapter.updateDataSet(items);
    }

    @Override
    public void showFilterAdapterItems(List<AbstractFlexibleItem> items) {
        filterAdapter.updateDataSet(items);
    }

    @Override
    public void showAlcoholMenuCategoryFragment(MenuStore store, Menu menu, int parentTagId, String parentTagName) {
        FragmentActivity activity = getActivity();
        if (activity instanceof AlcoholStoreMenuActivity) {
            AlcoholMenuCategoryFragment alcoholMenuCategoryFragment =
                    newInstance(store, menu, parentTagId, parentTagName, tierNumber + 1);
            AlcoholStoreMenuActivity alcoholStoreMenuActivity = (AlcoholStoreMenuActivity)activity;
            alcoholStoreMenuActivity.showAlcoholStoreMenuCategoryFragment(alcoholMenuCategoryFragment);
        }
    }

    @Override
    public void startAddItemActivity(MenuStore store, Menu menu, RestaurantItem restaurantItem) {
        final Intent intent = new Intent(getActivity(), AddItemActivity.class);
        intent.putExtra("store-id", store.getId());
        intent.putExtra("store-name", store.getName());
        intent.putExtra("special-instruction-max-length", store.getSpecialInstructionMaxLength());
        intent.putExtra("menu-id", menu.id);
        intent.putExtra("store-item", restaurantItem.toString());
        intent.putExtra("business-vertical", 1);
        // Passes this fragment's own tier, so an item opened from a tier-3 fragment carries 3.
        intent.putExtra("tier-number", tierNumber);
        intent.putExtra("popular-item", false);
        startActivity(intent);
    }

    @Override public void showLoadingIndicator(boolean withSpinner) {
        showProgress(withSpinner);
    }

    @Override public void hideLoadingIndicator() {
        dismissProgress();
    }
}
