/*
 * Hosts the main screen: a tab host with food and drinks tabs, plus a recent-orders tab for
 * registered users, along with a navigation drawer, a search view and a cart footer. onCreate
 * binds the views, injects the presenter and builds the tabs. onResume adds the orders tab if the
 * user has registered since, rebuilds the drawer through setUpNavigation, applies the drinks-tab
 * experiment, and then attaches and subscribes the presenter; onPause unsubscribes it. Drawer
 * picks flow through onSelectNavigationItem, which starts activities, switches tabs or swaps a
 * fragment into the tab content through replaceFragment. The presenter drives the cart footer,
 * cart, onboarding quiz and orders tab through the View callbacks.
 */
package com.dd.doordash.activities.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.activities.BaseAuthActivity;
import com.dd.doordash.addressbook.AddressBookActivity;
import com.dd.doordash.base.models.LocationAddress;
import com.dd.doordash.base.models.OnboardingQuiz;
import com.dd.doordash.explore.alcohol.AlcoholExploreFragment;
import com.dd.doordash.explore.food.FoodExploreFragment;
import com.dd.doordash.fragments.ui.BaseSupportFragment;
import com.dd.doordash.login.AccountActivity;
import com.dd.doordash.materialsearchview.MaterialSearchView;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.onboarding.cuisine.CuisineOnboardingActivity;
import com.dd.doordash.ordercart.OrderCartActivity;
import com.dd.doordash.recentorders.RecentOrdersActivity;
import com.dd.doordash.recentorders.RecentOrdersFragment;
import com.dd.doordash.referrals.ReferralActivity;
import com.dd.doordash.referrals.ReferralFragment;
import com.dd.doordash.support.GrabHelpActivity;
import com.dd.doordash.user.AccountOverviewActivity;
import com.pridatro.food.pax.R;

import javax.inject.Inject;

public class DashboardActivity extends BaseAuthActivity implements DashboardContract.View {
    /**
     * Request code used by showOnboardingQuiz; onActivityResult has no case of its own for it, so
     * it falls to the default branch.
     */
    public static final int REQUEST_TO_ONBOARDING_ACTIVITY = 1;
    private static final int REQUEST_CODE_ADDRESS_BOOK = 3;
    /**
     * Section codes taken by onSelectNavigationItem and onResumeNavigationFragment; in this class
     * they are only compared in switch cases.
     */
    public static final int SECTION_HOME = 0;
    public static final int SECTION_ORDERS = 1;
    public static final int SECTION_ACCOUNT = 2;
    public static final int SECTION_HELP = 3;
    public static final int SECTION_REFERRAL = 4;
    public static final int SECTION_DRINKS = 5;
    public static final int SECTION_REGISTER = 9;
    /**
     * Set by the injector call in onCreate; it is attached and subscribed in onResume and
     * unsubscribed in onPause.
     */
    @Inject DashboardContract.Presenter presenter;
    /**
     * Kept between onResume calls so setUpNavigation can detach the previous toggle from the
     * drawer before it adds a new one.
     */
    protected ActionBarDrawerToggle drawerToggle;
    /**
     * Filled by ButterKnife.bind in onCreate; these fields are null before that call and after the
     * binding is unbound.
     */
    @BindView(R.id.explore_drawer_layout) DrawerLayout drawerLayout;
    @BindView(R.id.explore_toolbar) Toolbar toolbar;
    @BindView(R.id.navigation_menu) NavigationView navigationMenu;
    @BindView(R.id.navigation_referral_container) RelativeLayout navigationReferralContainer;
    @BindView(R.id.navigation_container) RelativeLayout navigationContainer;
    @BindView(R.id.search_view) MaterialSearchView searchView;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.tab_container) RelativeLayout tabContainer;
    @BindView(R.id.cart_info_footer) RelativeLayout cartInfoFooter;
    @BindView(R.id.cart_footer_title) TextView cartFooterTitle;
    @BindView(R.id.cart_footer_description) TextView cartFooterDescription;
    @BindView(R.id.referral_button_text) TextView referralButtonText;
    @BindView(R.id.grab_referral_car) View grabReferralCar;
    /**
     * Built in onCreate with food at index 0, drinks at 1 and orders at 2 when present; the
     * tab-changed listener picks titles from these positions.
     */
    private FragmentTabHost tabHost;
    /**
     * Tab tags. The food tag is also the fragment-manager tag that onBackPressed uses to find the
     * food fragment.
     */
    private static final String EXPLORE_FOOD_FRAGMENT = "FoodExploreFragment";
    private static final String EXPLORE_ALCOHOL_FRAGMENT = "AlcoholExploreFragment";
    private static final String EXPLORE_ORDER_FRAGMENT = "RecentOrdersFragment";
    private static final int SECTION_ORDERS_INDEX = 1;

    /**
     * Runs on every onResume, so each thing it adds is cleared or replaced first: the menu is
     * emptied before inflating and the old toggle is removed before the new one. It picks the
     * registered or unregistered menu, shows the referral UI when the experiment is on, refreshes
     * the header address, installs the item listener and makes the header open the address book.
     */
    protected void setUpNavigation(final NavigationView navigationView, final DrawerLayout drawer,
                                   final Toolbar toolbar, final RelativeLayout referralContainer,
                                   final RelativeLayout navigationContainer) {
        setSupportActionBar(toolbar);
        // This calls the overriding setTitle, so it empties the custom toolbar title view. The
        // action bar's own title is then hidden so it never shows alongside it.
        setTitle("");

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // Without clearing, each resume would append another copy of the inflated items.
        navigationView.getMenu().clear();

        // This class only ever makes these referral views visible; none of its code hides them
        // again.
        if (experimentManager.grabShouldConsumerReferrals()) {
            grabReferralCar.setVisibility(View.VISIBLE);
            referralContainer.setVisibility(View.VISIBLE);

            // With a current user, the label embeds the display string of the referrer amount;
            // with none, a fixed free-delivery text is used.
            if (userManager.getCurrentUser() != null) {
                referralButtonText.setText(getString(R.string.referral_title_text,
                        userManager.getCurrentUser().getReferrerAmountMonetaryFields()
                                .getDisplayString()));
            } else {
                referralButtonText.setText(getString(R.string.get_free_delivery));
            }
        }

        // Unregistered users get the reduced menu and no navigation container, and the referral
        // container gets a click listener only for registered users.
        if (!userManager.isUserRegistered()) {
            navigationView.inflateMenu(R.menu.navigation_drawer_unregistered);
            navigationContainer.setVisibility(View.GONE);
        } else {
            navigationView.inflateMenu(R.menu.navigation_drawer);
            navigationContainer.setVisibility(View.VISIBLE);
            referralContainer.setOnClickListener((view) -> onSelectNavigationItem(SECTION_REFERRAL));
        }

        refreshNavigationDrawerHeader(navigationView);

        // Checks the tapped item and maps its id to a section code; any id not listed falls to
        // SECTION_HOME. Returning true lets NavigationView show the item as selected.
        navigationView.setNavigationItemSelectedListener(menuItem -> {
            menuItem.setChecked(true);

            switch (menuItem.getItemId()) {
                case R.id.navigation_drinks:
                    onSelectNavigationItem(SECTION_DRINKS);
                    break;
                case R.id.navigation_orders:
                    onSelectNavigationItem(SECTION_ORDERS);
                    break;
                case R.id.navigation_account:
                    BILog.logEventWithName("m_navigation_page_action_select_account");
                    onSelectNavigationItem(SECTION_ACCOUNT);
                    break;
                case R.id.navigation_help:
                    onSelectNavigationItem(SECTION_HELP);
                    break;
                case R.id.navigation_register:
                    onSelectNavigationItem(SECTION_REGISTER);
                    break;
                default:
                    onSelectNavigationItem(SECTION_HOME);
                    break;
            }

            return true;
        });

        if (drawerToggle != null) {
            drawer.removeDrawerListener(drawerToggle);
        }
        drawerToggle =
                new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open,
                        R.string.navigation_drawer_close);

        drawer.addDrawerListener(drawerToggle);

        // Brings the toolbar's drawer indicator in line with whether the drawer is open right now.
        drawerToggle.syncState();

        // The cast throws unless header view 0 is a RelativeLayout. The address book result comes
        // back through onActivityResult.
        RelativeLayout navigationHeader = (RelativeLayout) navigationView.getHeaderView(0);
        navigationHeader.setOnClickListener((view) -> {
            startActivityForResult(new Intent(DashboardActivity.this, AddressBookActivity.class),
                    REQUEST_CODE_ADDRESS_BOOK);
        });
    }

    /**
     * Puts the current user's default address short name in the header; with no user or no default
     * address, the text is left unchanged.
     */
    protected void refreshNavigationDrawerHeader(NavigationView navigationView) {
        TextView navigationHeaderAddress =
                (TextView) navigationView.getHeaderView(0).findViewById(
                        R.id.navigation_delivery_address);
        if (userManager.getCurrentUser() != null) {
            LocationAddress defaultAddress = userManager.getCurrentUser().default_address;
            if (defaultAddress != null) {

                navigationHeaderAddress.setText(defaultAddress.getShortname());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order here matters: the layout must exist before ButterKnife binds views and before
        // the tab host is looked up, and setup must run before any addTab.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dashboard);

        ButterKnife.bind(this);
        DoorDashApp.getInstance().component().inject(this);

        // FragmentTabHost needs the platform tabhost and tabcontent ids; tab fragments go into
        // tabcontent, the same container replaceFragment uses.
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

        // Update explore tabs
        View foodTabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_food, null);
        View drinksTabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_drinks, null);
        View orderTabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_orders, null);
        tabHost.addTab(tabHost.newTabSpec(EXPLORE_FOOD_FRAGMENT).setIndicator(foodTabIndicator),
                FoodExploreFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec(EXPLORE_ALCOHOL_FRAGMENT).setIndicator(drinksTabIndicator),
                AlcoholExploreFragment.class, null);
        // The orders tab is added here only for registered users; onResume adds it later if the
        // user registers while this activity lives.
        if (userManager.isUserRegistered()) {
            tabHost.addTab(tabHost.newTabSpec(EXPLORE_ORDER_FRAGMENT).setIndicator(
                    orderTabIndicator), RecentOrdersFragment.class, null);
        }

        // Any tab change closes the search. The title is chosen by position, so it relies on the
        // food, drinks, orders order built above.
        tabHost.setOnTabChangedListener((event) -> {
            searchView.closeSearch();

            switch (tabHost.getCurrentTab()) {
                case 0:
                    setTitle(getString(R.string.food));
                    break;
                case 1:
                    setTitle(getString(R.string.drinks));
                    break;
                case 2:
                    setTitle(getString(R.string.orders));
                    break;
                default:
                    break;
            }
        });

        // The presenter decides what a tap does and can answer through goToCart.
        cartInfoFooter.setOnClickListener((view) -> {
            presenter.onCartFooterClick();
        });
    }

    @Override
    public void onBackPressed() {
        // Back is handled in priority order, one action per press. It closes an open drawer first.
        // Next it closes an open search while the food tab's fragment is resumed, or while a
        // FoodExploreFragment is on top. Then it pops one fragment when more than one back stack
        // entry exists. Otherwise the activity finishes.
        if (drawerLayout.isDrawerOpen(navigationMenu)) {
            drawerLayout.closeDrawers();
        } else {
            BaseSupportFragment topSupportFragment = getCurrentSupportFragmentOnTop();
            //close search in Food Explore
            if ((tabHost.getCurrentTabTag() != null) && tabHost.getCurrentTabTag()
                    .equals(EXPLORE_FOOD_FRAGMENT)) {
                // The cast holds because onCreate registers the food tag with FoodExploreFragment.
                FoodExploreFragment topSupportExploreFragment =
                        (FoodExploreFragment) getSupportFragmentManager().findFragmentByTag(
                                tabHost.getCurrentTabTag());
                if (topSupportExploreFragment != null && topSupportExploreFragment.isResumed()
                        && searchView.isSearchOpen()) {
                    searchView.closeSearch();
                    return;
                }
            }
            //close search when a Food Explore fragment is on top
            if (topSupportFragment != null && topSupportFragment instanceof FoodExploreFragment
                    && searchView.isSearchOpen()) {
                searchView.closeSearch();
                return;
            }
            //close fragment or activity
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getSupportFragmentManager().popBackStackImmediate();
            } else {
                super.finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Tab count limits this to one orders tab. Example: a user who registered after onCreate
        // has 2 tabs, so the orders tab is appended at index 2; on the next resume the count is 3
        // and nothing is added.
        if (userManager.isUserRegistered() && tabHost.getTabWidget().getTabCount() <= 2) {
            View orderTabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_orders, null);

            tabHost.addTab(tabHost.newTabSpec(EXPLORE_ORDER_FRAGMENT).setIndicator(
                    orderTabIndicator), RecentOrdersFragment.class, null);
        }

        // Must run before the experiment block below, which changes item index 1 of the freshly
        // inflated menu.
        setUpNavigation(navigationMenu, drawerLayout, toolbar, navigationReferralContainer,
                navigationContainer);

        // With the drinks-tab experiment on, menu item 1 is hidden, the tab strip is shown and the
        // cart footer is no longer pinned to the bottom of its parent. With it off, each of these
        // is reversed.
        if (experimentManager.useDrinksTabExperiment()) {
            navigationMenu.getMenu().getItem(1).setVisible(false);
            findViewById(android.R.id.tabs).setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams relativeLayoutParams =
                    (RelativeLayout.LayoutParams) cartInfoFooter.getLayoutParams();
            relativeLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            navigationMenu.getMenu().getItem(1).setVisible(true);
            findViewById(android.R.id.tabs).setVisibility(View.GONE);

            RelativeLayout.LayoutParams relativeLayoutParams =
                    (RelativeLayout.LayoutParams) cartInfoFooter.getLayoutParams();
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        // setView comes before subscribe so the presenter has a view for anything it delivers.
        presenter.setView(this);
        presenter.subscribe();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Balances the subscribe in onResume.
        presenter.unsubscribe();
    }

    // region helper methods
    @Override
    public void setTitle(CharSequence title) {
        // Every title set in this class, including the tab listener's, goes to the custom toolbar
        // view instead of the window title.
        toolbarTitle.setText(title);
    }

    /**
     * Sets the title and checked drawer item for a section. Referral and register have no menu id,
     * so sectionMenuId stays 0 and every item is unchecked first; for example, SECTION_REFERRAL
     * shows the referral title with no item checked.
     */
    public void onResumeNavigationFragment(int section) {
        int sectionMenuId = 0;

        switch (section) {
            case SECTION_ORDERS:
                setTitle(getString(R.string.orders));
                sectionMenuId = R.id.navigation_orders;
                break;
            case SECTION_ACCOUNT:
                setTitle(getString(R.string.account_activity_title));
                sectionMenuId = R.id.navigation_account;
                break;
            case SECTION_HELP:
                setTitle(getString(R.string.support));
                sectionMenuId = R.id.navigation_help;
                break;
            case SECTION_REFERRAL:
                setTitle(getString(R.string.referral_header));
                break;
            case SECTION_REGISTER:
                break;
            case SECTION_HOME:
            default:
                setTitle(getString(R.string.food));
                sectionMenuId = R.id.navigation_home;
                break;
        }

        if (sectionMenuId == 0) {
            for (int i = 0, size = navigationMenu.getMenu().size(); i < size; i++) {
                navigationMenu.getMenu().getItem(i).setChecked(false);
            }
        }

        navigationMenu.setCheckedItem(sectionMenuId);
    }

    /**
     * Every path closes the drawer at the end. Orders, account, help and register start
     * activities. Referral is skipped when a ReferralFragment is already on top. Drinks pops once
     * and switches tabs. Home does nothing when the drinks-tab experiment is on or a
     * FoodExploreFragment is on top, and otherwise goes through replaceFragment.
     */
    public void onSelectNavigationItem(int section) {
        BaseSupportFragment topFragment = getCurrentSupportFragmentOnTop();

        switch (section) {
            case SECTION_ORDERS:
                segueToRecentOrders();
                break;
            case SECTION_ACCOUNT:
                segueToAccount();
                break;
            case SECTION_HELP:
                segueToSupport();
                break;
            case SECTION_REFERRAL:
                // This compares exact classes, so a subclass of ReferralFragment on top would not
                // block the segue.
                if (!(topFragment != null && topFragment.getClass() == ReferralFragment.class)) {
                    segueToReferral();
                }
                break;
            case SECTION_REGISTER:
                segueToRegistration();
                break;
            case SECTION_DRINKS:
                // Home puts a food home over the tabs (and leaves the tab as it was); it goes first.
                getSupportFragmentManager().popBackStackImmediate();
                tabHost.setCurrentTabByTag(EXPLORE_ALCOHOL_FRAGMENT);
                break;
            case SECTION_HOME:
            default:
                // Example: with the experiment off and no FoodExploreFragment on top,
                // navigateToExplore runs, and replaceFragment pops back to an existing food entry
                // or pushes a new one.
                if (experimentManager.useDrinksTabExperiment() || (topFragment != null
                        && topFragment.getClass() == FoodExploreFragment.class)) {
                    break;
                }
                navigateToExplore();
                break;
        }
        drawerLayout.closeDrawers();
    }
    // endregion

    // region navigation methods
    protected void segueToRecentOrders() {
        Intent recentOrdersIntent = new Intent(this, RecentOrdersActivity.class);
        startActivity(recentOrdersIntent);
    }

    protected void segueToSupport() {
        BILog.viewSupport();

        startActivity(GrabHelpActivity.intent(this));
    }

    protected void segueToRegistration() {
        Intent registrationIntent = new Intent(this, AccountActivity.class);
        // Extras naming the register action and a dashboard origin for the account screen.
        registrationIntent.putExtra("account-fragment-intent-action",
                "account-fragment-intent-register");
        registrationIntent.putExtra("account-page-origin",
                "dashboard");
        startActivity(registrationIntent);
    }

    protected void segueToAccount() {
        // Unregistered users get nothing here but the drawer closing in onSelectNavigationItem;
        // segueToReferral works the same way.
        if (userManager.isUserRegistered()) {
            BILog.viewAccountTab();
            Intent accountOverviewIntent = new Intent(this, AccountOverviewActivity.class);
            startActivity(accountOverviewIntent);
        }
    }

    protected void segueToReferral() {
        if (userManager.isUserRegistered()) {
            Intent referralActivity = new Intent(this, ReferralActivity.class);
            startActivity(referralActivity);
        }
    }

    protected void navigateToExplore() {
        replaceFragment(new FoodExploreFragment());
    }
    // endregion

    public void replaceFragment(BaseSupportFragment fragment) {
        // The class name serves as both the fragment tag and the back stack name. If an entry with
        // that name exists, popBackStackImmediate(tag, 0) pops down to it, keeps it and adds
        // nothing; otherwise the fragment replaces the tab content and is pushed. Calling twice
        // with FoodExploreFragment leaves one entry.
        final String tag = fragment.getClass().getName();

        if (!getSupportFragmentManager().popBackStackImmediate(tag, 0)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.tabcontent, fragment, tag).addToBackStack(tag).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the address book result is acted on. A changed address reaches the header through
        // setUpNavigation in the onResume that follows this callback.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_ADDRESS_BOOK:
                if (drawerLayout.isDrawerOpen(navigationMenu)) {
                    drawerLayout.closeDrawers();
                }
                break;
            default:
                break;
        }
    }

    public MaterialSearchView getSearchView() {
        return searchView;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void showLoadingIndicator(boolean hideTabBarAndFab) {
    }

    @Override
    public void hideLoadingIndicator() {
    }

    @Override
    public void showCartFooter(String cartLabelText, int numItemsInCart) {
        // numItemsInCart picks the plural form and is also a format argument beside the label; for
        // example, 3 picks the plural form with the label and 3 filled in.
        cartInfoFooter.setVisibility(View.VISIBLE);
        cartFooterDescription.setText(
                getResources().getQuantityString(R.plurals.cart_description_param, numItemsInCart,
                        cartLabelText, numItemsInCart));
        cartFooterTitle.setText(R.string.view_cart);
    }

    @Override
    public void hideCartFooter() {
        cartInfoFooter.setVisibility(View.GONE);
    }

    @Override
    public void goToCart() {
        startActivity(new Intent(this, OrderCartActivity.class));
    }

    @Override
    public void showOnboardingQuiz(OnboardingQuiz quiz) {
        Intent intent = CuisineOnboardingActivity.makeIntent(this, quiz);
        startActivityForResult(intent, REQUEST_TO_ONBOARDING_ACTIVITY);
    }

    @Override
    public void switchToRecentOrdersTab() {
        // If the orders tab was never added, no tab matches the tag and the current tab stays the
        // same.
        tabHost.setCurrentTabByTag(EXPLORE_ORDER_FRAGMENT);
    }
}
