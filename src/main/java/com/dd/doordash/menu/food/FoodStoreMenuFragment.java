/*
 * Shows one store's menu screen. The fragment reads the store id, group order cart hash and
 * leave-dialog flag from the hosting activity's intent and hands them to the injected presenter.
 * From then on it mostly draws what the presenter asks for through the view contract methods:
 * title, list items, dialogs, bottom sheets, the group order header and the toolbar icon. Taps
 * from the toolbar, options menu, bottom sheets and header go back to the presenter. The presenter
 * is subscribed in onResume and unsubscribed in onPause, and each resume may also check the device
 * location against the user's default address.
 */
package com.dd.doordash.menu.food;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.LocationTracker;
import com.dd.doordash.base.models.MenuStore;
import com.dd.doordash.base.models.Restaurant;
import com.dd.doordash.base.models.RestaurantItem;
import com.dd.doordash.base.utils.Utils;
import com.dd.doordash.checkout.CheckOutFabView;
import com.dd.doordash.dialogs.CheckAddressDialog;
import com.dd.doordash.fragments.ui.BaseSupportFragment;
import com.dd.doordash.groupordercart.CreateGroupOrderActivity;
import com.dd.doordash.item.AddItemActivity;
import com.dd.doordash.menu.helpers.DeepLinkHelper;
import com.dd.doordash.menu.ui.GroupOrderInfoBottomSheetFragment;
import com.dd.doordash.menu.ui.StoreInfoBottomSheetFragment;
import com.dd.doordash.merchant.helpers.LocationPermissionRequester;
import com.dd.doordash.network.events.ReceivedUserLocationEvent;
import com.dd.doordash.utils.PlayStoreUtils;
import com.dd.doordash.utils.SurgeCache;
import com.dd.doordash.utils.SurgeHelper;
import com.dd.doordash.views.DDAlertDialogCreator;
import com.dd.doordash.views.listitem.EligiblePromoView;
import com.dd.doordash.views.listitem.GroupOrderHeaderView;
import com.google.android.gms.maps.model.LatLng;
import com.pridatro.food.pax.R;
import com.squareup.otto.Subscribe;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FoodStoreMenuFragment extends BaseSupportFragment
        implements FoodStoreMenuContract.View, GroupOrderInfoBottomSheetFragment.GroupOrderInfoBottomSheetListener,
        StoreInfoBottomSheetFragment.StoreDetailBottomSheetListener, GroupOrderHeaderView.GroupOrderHeaderListener {

    /**
     * Drives this view. The fragment passes user actions to it, and it calls back into the view
     * contract methods below. It is configured in onCreateView through setView and setData.
     */
    @Inject
    FoodStoreMenuContract.Presenter menuPresenter;

    @Inject
    LocationPermissionRequester locationPermissionRequester;

    @Inject
    LocationTracker locationTracker;

    @Inject
    SurgeCache surgeCache;

    @Inject
    SurgeHelper surgeHelper;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.group_order_cart_header_view)
    GroupOrderHeaderView groupOrderHeaderView;

    @BindView(R.id.menu_data)
    RecyclerView menuDataRecyclerView;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.fab_footer)
    CheckOutFabView checkOutFabView;

    @BindView(R.id.menu_fragment_title)
    TextView title;

    @BindView(R.id.subtitle)
    TextView subtitle;

    @BindView(R.id.menu_fragment_title_container)
    LinearLayout titleContainer;

    @BindView(R.id.surge_icon)
    View surgeIcon;

    @BindView(R.id.eligible_promo_view)
    EligiblePromoView eligiblePromoView;

    /**
     * Created empty in onCreateView. Each showAdapterItems call swaps in a whole new list.
     */
    private FlexibleAdapter<AbstractFlexibleItem> adapter;
    /**
     * Null until onCreateOptionsMenu has run. It is kept so that showCreateGroupOrderIcon can
     * change the item after the menu exists.
     */
    private MenuItem createGroupOrderIcon;
    /**
     * Read each time the options menu is built. Nothing in this class ever sets it back to false.
     */
    private boolean shouldShowCreateGroupOrderIcon;

    /**
     * Stores the three values as fragment arguments under the keys "store_id",
     * "group_order_cart_hash" and "show_leave_group_order_dialog".
     */
    public static FoodStoreMenuFragment newInstance(int storeId, String hashcode, boolean showLeaveCartDialog) {
        Bundle args = new Bundle();
        args.putInt("store_id", storeId);
        args.putString("group_order_cart_hash", hashcode);
        args.putBoolean("show_leave_group_order_dialog", showLeaveCartDialog);

        FoodStoreMenuFragment fragment = new FoodStoreMenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Makes the toolbar the activity's action bar, with an up arrow. The up arrow and the title
     * area both report to the presenter instead of navigating here. It needs the bound views, so
     * it runs at the end of onCreateView.
     */
    private void setupToolbar() {
        // One white color is used for both the title and subtitle text.
        int backgroundColor = ContextCompat.getColor(getActivity(), R.color.white);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        toolbar.setTitleTextColor(backgroundColor);
        toolbar.setSubtitleTextColor(backgroundColor);
        toolbar.setNavigationOnClickListener((v) -> menuPresenter.onOptionsItemSelected());
        titleContainer.setOnClickListener((v) -> menuPresenter.onStoreInfoClick());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Subscribing here and unsubscribing in onPause limits presenter activity to the time the
        // fragment is in the foreground.
        menuPresenter.subscribe();
        checkOutFabView.onResume();

        // Rebuilds the options menu so the group order icon follows the current
        // shouldShowCreateGroupOrderIcon value.
        getActivity().invalidateOptionsMenu();

        // Runs on every resume; the recently-checked test inside keeps it from repeating the
        // location request each time.
        initiateConsumerLocationCheck();
    }

    @Override
    public void onPause() {
        super.onPause();

        menuPresenter.unsubscribe();
        checkOutFabView.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        DoorDashApp.getInstance().component().inject(this);
    }

    @Override
    public void startShareActivity(String shareSubject, String sharePrefix, String shareLink) {
        super.startShareActivity(shareSubject,sharePrefix,shareLink);
    }

    private void initiateConsumerLocationCheck() {
        // Check the device location against the default address unless it was checked recently
        if (userManager.getCurrentUser() != null && userManager.getCurrentUser().default_address != null) {
            if (!userManager.userLocationRecentlyChecked(userManager.getCurrentUser().default_address)) {

                // Without permission, it only asks for it. The update is then requested from
                // onRequestPermissionsResult, and the fix arrives as a ReceivedUserLocationEvent.
                if (locationPermissionRequester.hasLocationPermission(getActivity())) {
                    locationTracker.requestLocationUpdate();
                } else {
                    locationPermissionRequester.requestLocationPermission(getActivity());
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled. If the request is cancelled (empty grant array) or
        // denied, the address is not marked as checked, so the next resume tries again.
        if (1 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationTracker.requestLocationUpdate();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        // Binding must come first, because the adapter and toolbar setup below use the bound
        // views.
        ButterKnife.bind(this, view);

        adapter = new FlexibleAdapter<>(new ArrayList<>());
        menuDataRecyclerView.setAdapter(adapter);

        // A missing store id arrives as -1 and a missing flag as false; a missing hash is null.
        Intent intent = getActivity().getIntent();

        // setView comes before setData, so any view calls made during setData already have a
        // target.
        menuPresenter.setView(this);
        menuPresenter.setData(
                intent.getIntExtra("store_id", -1),
                intent.getStringExtra("group_order_cart_hash"),
                intent.getBooleanExtra("show_leave_group_order_dialog", false));
        setupToolbar();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Runs again after each invalidateOptionsMenu, so the listeners and icon visibility are
        // set up afresh each time.
        inflater.inflate(R.menu.merchant_browse_menu, menu);

        // Store details takes the same presenter path as tapping the toolbar title.
        menu.findItem(R.id.restaurant_details)
                .setOnMenuItemClickListener(item -> {
                    menuPresenter.onStoreInfoClick();
                    return true;
                });

        createGroupOrderIcon = menu.findItem(R.id.create_group_order_cart);
        // Starting from the remembered flag means a showCreateGroupOrderIcon call made before the
        // menu existed still takes effect.
        createGroupOrderIcon.setVisible(shouldShowCreateGroupOrderIcon);
        createGroupOrderIcon
                .setOnMenuItemClickListener(item -> {
                    menuPresenter.onCreateGroupOrderIconClick();
                    return true;
                });
    }

    @Subscribe
    public void onReceivedUserLocationEvent(ReceivedUserLocationEvent event) {
        if (userManager.getCurrentUser() != null && userManager.getCurrentUser().default_address != null) {
            LatLng userLatLng = new LatLng(userManager.getCurrentUser().default_address.getLat(),
                    userManager.getCurrentUser().default_address.getLng());
            LatLng locationLatLng = new LatLng(event.getLocation().getLatitude(), event.getLocation().getLongitude());

            // Distances are in miles. A fix 0.5 miles away shows CheckAddressDialog, while one 0.3
            // miles away does not.
            double radiusMargin = 0.375;
            double addressDistance = Utils.mileDistanceBetweenLatLngs(userLatLng, locationLatLng);

            if (addressDistance > radiusMargin) {
                new CheckAddressDialog().show(getActivity().getFragmentManager(), "");
            }
            // The address is marked as checked whether or not the dialog appeared. This is what
            // stops initiateConsumerLocationCheck from asking again while the mark counts as
            // recent.
            userManager.setUserLocationRecentlyChecked(userManager.getCurrentUser().default_address);
        }
    }

    @Override
    public void showAdapterItems(List<AbstractFlexibleItem> adapterItems) {
        // Replaces the adapter's whole data set with the presenter's new list.
        adapter.updateDataSet(adapterItems);
    }

    @Override
    public void showTitle(String name, String businessVertical) {
        title.setText(name);
        subtitle.setText(businessVertical);
    }

    @Override
    public void showSurgeIcon() {
        surgeIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSurgeIcon() {
        surgeIcon.setVisibility(View.GONE);
    }

    @Override
    public void showFoodMenuCategoryFragment(MenuStore store, int storeId, int menuId, String defaultCategoryName,
                                             String nameFormatted) {

        // Only a FoodStoreMenuActivity host can show the category screen. With any other host, or
        // none (null fails instanceof), the call does nothing.
        FragmentActivity activity = getActivity();
        if (activity instanceof FoodStoreMenuActivity) {
            FoodMenuCategoryFragment fragment = FoodMenuCategoryFragment.newInstance(store, storeId, menuId, defaultCategoryName,
                    nameFormatted, store.getBusinessVerticalName());
            ((FoodStoreMenuActivity) activity).showFragment(fragment);
        }
    }

    @Override
    public void showFoodMenuPopularItemsFragment(MenuStore store, int menuId, List<RestaurantItem> popularItems) {
        FragmentActivity activity = getActivity();
        if (activity instanceof FoodStoreMenuActivity) {
            // The cast needs the presenter to pass an ArrayList; any other List type throws
            // ClassCastException.
            FoodMenuPopularItemsFragment fragment = FoodMenuPopularItemsFragment.newInstance(store, menuId, (ArrayList<RestaurantItem>) popularItems);
            ((FoodStoreMenuActivity) activity).showFragment(fragment);
        }
    }

    @Override
    public void startAddItemActivity(MenuStore store, com.dd.doordash.base.models.Menu menu, RestaurantItem item) {
        Intent intent = new Intent(getActivity(), AddItemActivity.class);

        // The item travels as its toString form.
        intent.putExtra("store-id", store.getId());
        intent.putExtra("store-name", store.getName());
        intent.putExtra("store-item", item.toString());
        intent.putExtra("menu-id", menu.id);

        intent.putExtra("special-instruction-max-length",
                store.getSpecialInstructionMaxLength());

        // The business vertical extra is 1 when the name equals "Alcohol" exactly and 0 for every
        // other name.
        if (store.getBusinessVerticalName().equals("Alcohol")) {
            intent.putExtra("business-vertical",
                    1);
        } else {
            intent.putExtra("business-vertical",
                    0);
        }
        startActivity(intent);
    }

    @Override
    public void showStoreUnavailableDialog(String message) {
        DDAlertDialogCreator.createSimpleAlertDialog(getContext(),
                getString(R.string.currently_closed), message).show();
    }

    @Override
    public void showSurgeDialog(String title, String message) {
        DDAlertDialogCreator.createSimpleAlertDialog(getContext(), title, message).show();
    }

    @Override
    public void showErrorToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCreateGroupOrderIcon(){
        // Remembered for a menu created later; the icon stays hidden until this is called.
        shouldShowCreateGroupOrderIcon = true;
        if (createGroupOrderIcon != null) {
            createGroupOrderIcon.setVisible(true);
        }
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void showStoreInfoBottomSheet(MenuStore store, com.dd.doordash.base.models.Menu selectedMenu,
                                         List<com.dd.doordash.base.models.Menu> menuList) {
        StoreInfoBottomSheetFragment fragment = StoreInfoBottomSheetFragment.newInstance(store, selectedMenu, menuList);
        fragment.setListener(this);
        // The bottom sheet reports menu picks back through onBottomSheetMenuClick, because this
        // fragment is its listener.
        fragment.show(getFragmentManager(), fragment.getTag());
    }

    @Override
    public boolean performUp(MenuItem item) {
        // An empty back stack means the screen was not reached by in-app navigation. Either way,
        // the base handling runs afterwards.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() < 1) {
            // Coming here from deep link. Handle up navigation manually
            DeepLinkHelper.handleDeepLinkUp(getActivity());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void startCreateGroupOrderActivity(int storeId, int menuId) {
        startActivity(CreateGroupOrderActivity.createIntent(getActivity(), storeId, menuId, null));
    }

    @Override
    public void showGroupOrderHeader(String storeName, String menuName) {
        // Passing this fragment as the listener routes header taps to onGroupHeaderLayoutClick and
        // onGroupOrderHeaderInviteClick.
        groupOrderHeaderView.init(this, storeName, menuName);
        groupOrderHeaderView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGroupOrderHeader() {
        groupOrderHeaderView.setVisibility(View.GONE);
    }

    @Override
    public void showGroupOrderBottomSheet(Restaurant restaurant, String storeTitle,
                                          String storeSubtitle, boolean isHost) {
        GroupOrderInfoBottomSheetFragment fragment = GroupOrderInfoBottomSheetFragment.newInstance(restaurant, storeTitle,
                storeSubtitle, isHost);
        fragment.setListener(this);
        // With this fragment as listener, invite and delete taps come back through the two bottom
        // sheet callbacks below.
        fragment.show(getFragmentManager(), fragment.getTag());
    }

    @Override
    public void showLeaveGroupOrderDialog(String merchantName, String menuName, MenuItem item) {
        DDAlertDialogCreator.createLeaveGroupOrderCartDialog(
                getActivity(), merchantName, menuName,
                (dialog, which) -> {
                    dialog.dismiss();
                    menuPresenter.onLeaveGroupOrderDialogPositiveClick(item);

                },
                (dialog, which) -> dialog.dismiss()
        ).show();
    }

    @Override
    public void showLoadingIndicator(boolean b) {
        // The flag is passed to the base class progress display unchanged.
        showProgress(b);
    }

    @Override
    public void hideLoadingIndicator() {
        dismissProgress();
    }

    @Override
    public void onBottomSheetMenuClick(int whichMenu) {
        menuPresenter.onBottomSheetMenuClick(whichMenu);
    }

    @Override
    public void onGroupOrderBottomSheetInviteFriendsClick() {
        // hide floating bar
        checkOutFabView.setVisibility(View.GONE);
        menuPresenter.onGroupOrderBottomSheetInviteFriendsClick();
    }

    @Override
    public void onGroupOrderBottomSheetDeleteGroupOrderClick() {
        menuPresenter.onGroupOrderBottomSheetDeleteGroupOrderClick();
    }

    @Override
    public void onGroupHeaderLayoutClick() {
        menuPresenter.onGroupHeaderLayoutClick();
    }

    @Override
    public void onGroupOrderHeaderInviteClick() {
        menuPresenter.onGroupOrderHeaderInviteClick();
    }

    public boolean onBackPressed() {
        return menuPresenter.onBackPressed();
    }

    @Override
    public void showAppUpgradeDialog() {
        // A request that arrives while the fragment is not visible is dropped. The dialog can't be
        // cancelled, so the user must pick one of the two buttons, and each button is reported to
        // the presenter.
        if (isVisible()) {
            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

            dialogBuilder
                    .setTitle(getString(R.string.app_upgrade_dialog_title))
                    .setMessage(getString(R.string.app_upgrade_dialog_message))
                    .setPositiveButton(R.string.app_upgrade_dialog_play_store, (dialog, which) ->
                            menuPresenter.onPlayStoreDialogPositiveButtonClicked())
                    .setNegativeButton(R.string.app_upgrade_dialog_cancel, (dialog, which) ->
                            menuPresenter.onPlayStoreDialogNegativeButtonClicked())
                    .setCancelable(false)
                    .create()
                    .show();
        }
    }

    @Override
    public void goToPlayStore() {
        PlayStoreUtils.launchPlayStoreAppPage(getActivity());
    }
}
