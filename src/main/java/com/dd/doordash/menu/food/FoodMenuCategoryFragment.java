/*
 * Hosts one menu category as a two-column grid of items, with a second panel of filters behind a
 * view switcher. Arguments packed by newInstance are read in onCreateView and handed to an
 * injected presenter, which drives the screen back through the contract's view methods. Toolbar
 * menu items are captured in onCreateOptionsMenu. The filter menu item's click listener and title
 * are swapped between filter and clear modes as the panels alternate. The presenter is subscribed
 * while the fragment is resumed.
 */
package com.dd.doordash.menu.food;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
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
import com.dd.doordash.base.models.MenuStore;
import com.dd.doordash.base.models.RestaurantItem;
import com.dd.doordash.checkout.CheckOutFabView;
import com.dd.doordash.fragments.ui.BaseSupportFragment;
import com.dd.doordash.materialsearchview.MaterialSearchView;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.repositories.MenuRepository;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FoodMenuCategoryFragment extends BaseSupportFragment implements FoodMenuCategoryContract.View {

    @Inject
    FoodMenuCategoryContract.Presenter presenter;

    @Inject
    BaseProvider baseProvider;

    @Inject
    MenuRepository menuRepository;

    @BindView(R.id.menu_items_view_switcher)
    ViewSwitcher viewSwitcher;

    @BindView(R.id.menu_items_toolbar)
    Toolbar toolbar;

    @BindView(R.id.search_view)
    MaterialSearchView searchView;

    @BindView(R.id.menu_items_title)
    TextView menuItemTitle;

    @BindView(R.id.subtitle_container)
    LinearLayout subtitleContainer;

    @BindView(R.id.subtitle)
    TextView subtitle;

    @BindView(R.id.menu_items_data)
    RecyclerView menuItemDataRecyclerView;

    @BindView(R.id.fab_footer)
    CheckOutFabView checkOutFabView;

    @BindView(R.id.filter_data)
    RecyclerView filterDataRecyclerView;

    @BindView(R.id.action_button)
    RelativeLayout showItemsButton;

    @BindView(R.id.show_items_text_view)
    TextView showItemsTextView;

    /**
     * These stay null until onCreateOptionsMenu runs; showFilters and showMenuItems dereference
     * them, so they depend on the menu being created first.
     */
    private MenuItem actionSearch;
    private MenuItem actionFilter;
    private MenuItem overflow;

    /**
     * Created only when arguments are present, yet the span lookup and the render methods
     * dereference it unconditionally.
     */
    private FoodMenuItemsAdapter foodMenuItemsAdapter;
    private FlexibleAdapter<AbstractFlexibleItem> filterAdapter;

    private String categoryTitle;
    private String categorySubtitle;

    /**
     * orderMethod must be non-null because equals is called on it. The match is exact and
     * case-sensitive: "Alcohol" stores 1, while "alcohol" or any other text stores 0.
     */
    public static FoodMenuCategoryFragment newInstance(MenuStore store,
                                                       int menuId,
                                                       int categoryId,
                                                       String categoryTitle,
                                                       String categorySubtitle,
                                                       String orderMethod) {
        FoodMenuCategoryFragment foodMenuCategoryFragment = new FoodMenuCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("store", store);
        bundle.putInt("menu-activity-menu-id-identifier", menuId);
        bundle.putInt("menu-activity-category-id-identifier", categoryId);
        bundle.putString("menu-activity-category-name-identifier", categoryTitle);
        bundle.putString("menu-activity-category-subtitle-identifier", categorySubtitle);
        if (orderMethod.equals("Alcohol")) {
            bundle.putInt("business-vertical", 1);
        } else {
            bundle.putInt("business-vertical", 0);
        }
        foodMenuCategoryFragment.setArguments(bundle);
        return foodMenuCategoryFragment;
    }

    /**
     * Injection happens here so the presenter exists before onCreateView calls setView on it.
     * setHasOptionsMenu is what makes onCreateOptionsMenu get called at all.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DoorDashApp.getInstance()
                .component()
                .inject(this);
        setHasOptionsMenu(true);
    }

    /**
     * Collapses the stored value to 0 or 1. A missing key gives the default 0, and any stored
     * value other than 1 (say 5) also becomes 0.
     */
    private int getBusinessVerticalId(Bundle bundle) {
        int businessVertical = bundle.getInt("business-vertical", 0);

        switch (businessVertical) {
            case 1:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final
    Bundle savedInstanceState) {
        final View rootView = layoutInflater.inflate(R.layout.fragment_menu_items, viewGroup, false);
        // Binding must come first, because every @BindView field used below is null until it runs.
        ButterKnife.bind(this, rootView);

        // The view is attached before setData so the presenter can call back into the fragment
        // from then on.
        presenter.setView(FoodMenuCategoryFragment.this);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            final MenuStore menuStore = arguments.getParcelable("store");
            final int menuId = arguments.getInt("menu-activity-menu-id-identifier");
            final int categoryId = arguments.getInt("menu-activity-category-id-identifier");
            final int businessVerticalId = getBusinessVerticalId(arguments);
            categoryTitle = arguments.getString("menu-activity-category-name-identifier");
            categorySubtitle = arguments.getString("menu-activity-category-subtitle-identifier");
            // A missing store becomes id 0, but the item adapter below still receives the null
            // store itself.
            presenter.setData(menuStore == null ? 0 : menuStore.getId(), menuId, categoryId, businessVerticalId);
            foodMenuItemsAdapter = new FoodMenuItemsAdapter(menuId, menuStore, businessVerticalId);
            // Starts empty; showAdapterItems later replaces its whole data set with the
            // presenter's filter items.
            filterAdapter = new FlexibleAdapter<>(new ArrayList<>());
            filterDataRecyclerView.setAdapter(filterAdapter);
        }

        menuItemTitle.setText(categoryTitle);

        // When the subtitle is null or empty, the container's visibility is left as the layout
        // declares it.
        if (!TextUtils.isEmpty(categorySubtitle)) {
            subtitleContainer.setVisibility(View.VISIBLE);
            subtitle.setText(getString(R.string.menu_note, categorySubtitle));
        }

        setupToolbar();
        initMenuItemRecyclerView();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribing here and unsubscribing in onPause confines presenter work to the resumed
        // state; each resume subscribes again.
        presenter.subscribe();
        checkOutFabView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
        checkOutFabView.onPause();
    }

    private void initMenuItemRecyclerView() {
        // Two columns, so getSpanSize returns either a half-width or a full-width cell. Example:
        // view types 1, 1, 2 give one row holding both type-1 items, then a full row for the
        // type-2 item. A type-1 item followed by a type-2 item leaves the second column of that
        // row empty.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 1 takes one column, every other type spans the full row
                final int viewType = foodMenuItemsAdapter.getItemViewType(position);
                // Types 2, 3 and any unlisted type all take 2 spans.
                switch (viewType) {
                    case 1:
                        return 1;
                    case 2:
                        return 2;
                    case 3:
                        return 2;
                }
                return 2;
            }
        });
        menuItemDataRecyclerView.setLayoutManager(layoutManager);
        menuItemDataRecyclerView.setAdapter(foodMenuItemsAdapter);
        // This promises that adapter changes never resize the RecyclerView itself, which lets it
        // skip a full relayout of itself on updates.
        menuItemDataRecyclerView.setHasFixedSize(true);

        // With the same drawable, the VERTICAL decoration draws a line below each cell and the
        // HORIZONTAL one draws a line to its right, so grid cells are separated both ways.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(menuItemDataRecyclerView.getContext(),
                                                                                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.line_divider));
        menuItemDataRecyclerView.addItemDecoration(dividerItemDecoration);
        DividerItemDecoration secondDividerItemDecoration = new DividerItemDecoration(menuItemDataRecyclerView
                                                                                              .getContext(),
                                                                                      DividerItemDecoration
                                                                                              .HORIZONTAL);
        secondDividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.line_divider));
        menuItemDataRecyclerView.addItemDecoration(secondDividerItemDecoration);
    }

    /**
     * Casts the host to AppCompatActivity, which throws if the host is any other activity.
     * setSupportActionBar must precede getSupportActionBar so the returned action bar wraps this
     * toolbar.
     */
    private void setupToolbar() {
        final int textColor = ContextCompat.getColor(getActivity(), R.color.white);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setTitleTextColor(textColor);
        toolbar.setSubtitleTextColor(textColor);
        // The back arrow is the item-panel icon; showFilters swaps it for a close icon and
        // showMenuItems restores it.
        setNavigationIcon(R.drawable.ic_action_navigation_arrow_back_inverted);

    }

    /**
     * Every search and filter event is routed to the presenter rather than handled here. This is
     * also where the menu-item fields get their values.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_menu_items, menu);
        actionSearch = menu.findItem(R.id.action_search);
        actionFilter = menu.findItem(R.id.action_filter);
        overflow = menu.findItem(R.id.restaurant_details);
        searchView.setMenuItem(actionSearch);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(final String query) {
                return presenter.onQueryTextSubmit(query);
            }

            @Override
            public boolean onQueryTextChange(final String query) {
                return presenter.onQueryTextChange(query);
            }
        });
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                presenter.onSearchViewShown();
            }

            @Override
            public void onSearchViewClosed() {
                // The current query text is passed along so the presenter can act on whatever was
                // left in the box when search closed.
                presenter.onSearchViewClosed(searchView.getQuery());
            }
        });
        searchView.setVoiceSearch(false);

        // Sets the initial filter-mode listener; showFilters and showMenuItems replace it each
        // time the panels flip.
        actionFilter.setOnMenuItemClickListener(menuItem -> presenter.onActionFilterClick(actionFilter, actionSearch));

        showItemsButton.setOnClickListener(view -> presenter.onShowMenuItemsClick());
    }

    /**
     * Turns the filter menu item into a clear action by changing its title and replacing its
     * listener. It hides search and the checkout button, shows the show-items button, and advances
     * the switcher to the filter panel. It always returns true.
     */
    @Override
    public boolean showFilters(MenuItem actionFilter, MenuItem searchItem) {
        menuItemTitle.setText(String.format(getString(R.string.filter_title), categoryTitle));
        checkOutFabView.setVisibility(View.GONE);
        searchItem.setVisible(false);
        actionFilter.setTitle(getString(R.string.clear));
        actionFilter.setOnMenuItemClickListener(item -> presenter.onClearFiltersClick());
        showItemsButton.setVisibility(View.VISIBLE);
        setNavigationIcon(R.drawable.ic_close_white_24dp);
        // showNext advances to the switcher's next child; showMenuItems calls it again to come
        // back.
        viewSwitcher.showNext();
        return true;
    }

    /**
     * Undoes every change made by showFilters, then advances the switcher back. The filter title
     * shows the presenter's selected count, for example 3 selected gives filter_applied formatted
     * with 3, and 0 gives the plain filter title.
     */
    @Override
    public void showMenuItems() {
        menuItemTitle.setText(categoryTitle);
        showItemsButton.setVisibility(View.GONE);
        if (presenter.getNumSelectedFilters() > 0) {
            actionFilter.setTitle(getString(R.string.filter_applied,
                                            presenter.getNumSelectedFilters()));
        } else {
            actionFilter.setTitle(getString(R.string.filter));
        }
        // The clear listener set in showFilters must be replaced here, or the filter item would
        // keep clearing filters in item mode.
        actionFilter.setOnMenuItemClickListener(menuItem -> presenter.onActionFilterClick(actionFilter, actionSearch));
        actionSearch.setVisible(true);
        checkOutFabView.setVisibility(View.VISIBLE);
        setNavigationIcon(R.drawable.ic_action_navigation_arrow_back_inverted);
        viewSwitcher.showNext();
    }


    @Override
    public void popBackStack() {
        // Delegates to the activity's own back handling rather than popping a fragment directly,
        // so whatever the activity does on back applies.
        getActivity().onBackPressed();
    }

    @Override
    public void renderQuery(final String query,
                            final List<RestaurantItem> menuItems,
                            final List<RestaurantItem> modifierItems) {
        foodMenuItemsAdapter.renderQuery(query, menuItems, modifierItems);
    }

    @Override
    public void clearSearchViewFocus() {
        searchView.clearFocus();
    }

    @Override
    public void setQuery(final String query) {
        searchView.setQuery(query, false);
    }

    @Override
    public void showCategoryTitle() {
        menuItemTitle.setText(categoryTitle);
    }

    @Override
    public void showAdapterItems(final List<AbstractFlexibleItem> filterItems) {
        filterAdapter.updateDataSet(filterItems);
    }

    /**
     * Does nothing when the activity has no support action bar.
     */
    private void setNavigationIcon(final int resId) {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(resId);
        }
    }

    /**
     * Every options item, including the home/up button, goes to the presenter, whose result
     * decides whether the event is consumed.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        return presenter.onOptionsItemSelected(menuItem);
    }

    /**
     * Both lists must be non-null, since their sizes are read. For example, 4 menu items and 2
     * modifier items put 6 into the show-items text.
     */
    @Override
    public void updateItems(final List<RestaurantItem> menuItems, final List<RestaurantItem> modifierItems) {
        foodMenuItemsAdapter.setData(menuItems, modifierItems);
        showItemsTextView.setText(getString(R.string.show_items, (menuItems.size() + modifierItems.size())));
    }

    @Override
    public void showActionFilter() {
        actionFilter.setVisible(true);
    }

    @Override
    public void showLoadItemsAndFiltersError() {
        // Shown for the long Toast duration, while the network error below uses the short one.
        Toast.makeText(getActivity(), R.string.item_filter_load_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNetworkError() {
        Toast.makeText(getActivity(), R.string.generic_timeout_message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Both loading methods delegate to the base fragment's progress display; withText is passed
     * through unchanged.
     */
    @Override
    public void showLoadingIndicator(final boolean withText) {
        showProgress(withText);
    }

    @Override
    public void hideLoadingIndicator() {
        dismissProgress();
    }
}
