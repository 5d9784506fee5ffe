/*
 * Renders the alcohol store menu screen as a passive view: it inflates and binds the layout, hands
 * its launch arguments to the injected presenter, then carries out what the presenter asks. Those
 * requests include filling the list adapter, toggling the surge icon, showing dialogs, bottom
 * sheets and category fragments, and starting other activities. Input from the toolbar, options
 * menu, group-order header and bottom sheets goes straight back to the presenter. The presenter is
 * subscribed only between onResume and onPause. On resume it may also compare the device location
 * with the user's default address and ask the user to confirm the address when they are far apart.
 */
package com.dd.doordash.menu.alcohol;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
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
import com.dd.doordash.menu.food.FoodMenuCategoryFragment;
import com.dd.doordash.menu.helpers.DeepLinkHelper;
import com.dd.doordash.menu.ui.GroupOrderInfoBottomSheetFragment;
import com.dd.doordash.menu.ui.StoreInfoBottomSheetFragment;
import com.dd.doordash.merchant.helpers.LocationPermissionRequester;
import com.dd.doordash.network.events.ReceivedUserLocationEvent;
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

/**
 * Also listens to the group-order and store-info bottom sheets and the group-order header,
 * relaying each callback to the presenter.
 */
public class AlcoholStoreMenuFragment extends BaseSupportFragment implements AlcoholStoreMenuContract.View, GroupOrderInfoBottomSheetFragment.GroupOrderInfoBottomSheetListener, StoreInfoBottomSheetFragment.StoreDetailBottomSheetListener, GroupOrderHeaderView.GroupOrderHeaderListener {

    @Inject
    AlcoholStoreMenuContract.Presenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.group_order_cart_header_view)
    GroupOrderHeaderView groupOrderHeaderView;

    @BindView(R.id.menu_data)
    RecyclerView menuDataRecyclerView;

    @BindView(R.id.fab_footer)
    CheckOutFabView checkOutFabView;

    /**
     * Created in onCreateView with an empty list; showAdapterItems later replaces its whole data
     * set.
     */
    private FlexibleAdapter<AbstractFlexibleItem> adapter;

    @BindView(R.id.menu_fragment_title)
    TextView title;

    @BindView(R.id.subtitle)
    TextView subtitle;

    @BindView(R.id.menu_fragment_title_container)
    LinearLayout titleContainer;

    @BindView(R.id.surge_icon)
    View surgeIcon;

    @Inject
    SurgeHelper surgeHelper;

    @BindView(R.id.eligible_promo_view)
    EligiblePromoView eligiblePromoView;

    @Inject
    LocationTracker locationTracker;

    @Inject
    LocationPermissionRequester locationPermissionRequester;

    /**
     * The menu item exists only after onCreateOptionsMenu, while the flag may be set earlier by
     * the presenter; together they let showCreateGroupOrderIcon work in either order.
     */
    private MenuItem createGroupOrderIcon;
    private boolean shouldShowCreateGroupOrderIcon;

    /**
     * The argument keys written here must match those read in onCreateView; a null
     * groupOrderCartHash is stored as null.
     */
    public static AlcoholStoreMenuFragment newInstance(int storeId, String groupOrderCartHash, boolean showLeaveGroupOrderDialog) {
        Bundle args = new Bundle();
        args.putInt("store_id", storeId);
        args.putString("group_order_cart_hash", groupOrderCartHash);
        args.putBoolean("show_leave_group_order_dialog", showLeaveGroupOrderDialog);

        AlcoholStoreMenuFragment fragment = new AlcoholStoreMenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Installs the toolbar as the activity's action bar, so the host must be an AppCompatActivity
     * or the cast throws ClassCastException.
     */
    private void setupToolbar() {
        int titleColor = ContextCompat.getColor(getActivity(), R.color.white);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        // getSupportActionBar can return null, so up and home display are enabled only when an
        // action bar exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        toolbar.setTitleTextColor(titleColor);
        toolbar.setSubtitleTextColor(titleColor);
        // The boolean from onOptionsItemSelected is ignored for the navigation arrow.
        toolbar.setNavigationOnClickListener(view -> presenter.onOptionsItemSelected());

        titleContainer.setOnClickListener((View view) -> presenter.onStoreInfoClick());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unsubscribe in onPause, so the presenter is only active in the foreground.
        presenter.subscribe();
        checkOutFabView.onResume();

        // Runs on every resume; the checks inside skip the address once it is marked as recently
        // checked.
        initiateConsumerLocationCheck();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
        checkOutFabView.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onCreateView first uses the presenter; setHasOptionsMenu
        // makes the host call onCreateOptionsMenu.
        setHasOptionsMenu(true);
        DoorDashApp.getInstance().component().inject(this);
    }

    @Override
    public void startShareActivity(String subject, String title, String body) {
        super.startShareActivity(subject, title, body);
    }

    private void initiateConsumerLocationCheck() {
        // Only check the device location against an address that has not been checked recently
        if (userManager.getCurrentUser() != null
                && userManager.getCurrentUser().default_address != null
                && !userManager.userLocationRecentlyChecked(userManager.getCurrentUser().default_address)) {
            // With permission, an update is requested and its result arrives in
            // onReceivedUserLocationEvent; without it, only the permission request is made and no
            // update is asked for yet.
            if (locationPermissionRequester.hasLocationPermission(getActivity())) {
                locationTracker.requestLocationUpdate();
            } else {
                locationPermissionRequester.requestLocationPermission(getActivity());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 1 is handled, and only its first result is read; a denial or an empty
        // result from a cancelled prompt does nothing, so the check waits for a later resume.
        if (1 == requestCode && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationTracker.requestLocationUpdate();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_menu, container, false);
        // Views are bound before the presenter receives this view, so its calls can already reach
        // the bound widgets.
        ButterKnife.bind(this, rootView);

        presenter.setView(this);
        // Reads back the three values stored by newInstance; getInt and getBoolean give 0 and
        // false if a key is absent.
        presenter.setData(getArguments().getInt("store_id"),
                getArguments().getString("group_order_cart_hash"),
                getArguments().getBoolean("show_leave_group_order_dialog"));

        adapter = new FlexibleAdapter<>(new ArrayList<AbstractFlexibleItem>());
        menuDataRecyclerView.setAdapter(adapter);

        setupToolbar();

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.merchant_browse_menu, menu);

        // The store-info item and the title container both lead to the same presenter call.
        final MenuItem storeInfoButton = menu.findItem(R.id.restaurant_details);
        storeInfoButton.setOnMenuItemClickListener(item -> {
            presenter.onStoreInfoClick();
            return true;
        });

        createGroupOrderIcon = menu.findItem(R.id.create_group_order_cart);
        // Uses the remembered flag, because the presenter may have asked for the icon before this
        // menu existed.
        createGroupOrderIcon.setVisible(shouldShowCreateGroupOrderIcon);
        createGroupOrderIcon.setOnMenuItemClickListener(item -> {
            presenter.onCreateGroupOrderIconClick();
            return true;
        });
    }

    /**
     * Acts only when there is a current user with a default address; otherwise the event is
     * ignored.
     */
    @Subscribe
    public void onReceivedUserLocationEvent(ReceivedUserLocationEvent event) {
        if (userManager.getCurrentUser() != null && userManager.getCurrentUser().default_address != null) {
            final LatLng addressLatLng = new LatLng(userManager.getCurrentUser().default_address.getLat(),
                    userManager.getCurrentUser().default_address.getLng());
            final LatLng currentLatLng = new LatLng(event.getLocation().getLatitude(), event.getLocation().getLongitude());

            // Ask the user to confirm the address when the device is too far from it (in miles)
            if (Utils.mileDistanceBetweenLatLngs(addressLatLng, currentLatLng) > 0.375) {
                final CheckAddressDialog checkAddressDialog = new CheckAddressDialog();
                checkAddressDialog.show(getActivity().getFragmentManager(), "");
            }
            
            // Marked as checked whether or not the dialog appeared, so
            // initiateConsumerLocationCheck skips this address while userLocationRecentlyChecked
            // reports it.
            userManager.setUserLocationRecentlyChecked(userManager.getCurrentUser().default_address);
        }
    }

    @Override
    public void showAdapterItems(List<AbstractFlexibleItem> items) {
        adapter.updateDataSet(items);
    }

    @Override
    public void showTitle(String title, String subtitle) {
        this.title.setText(title);
        this.subtitle.setText(subtitle);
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
    public void showCreateGroupOrderIcon() {
        // Remembered for a menu created later; the icon stays hidden until this is called.
        shouldShowCreateGroupOrderIcon = true;
        if (createGroupOrderIcon != null) {
            createGroupOrderIcon.setVisible(true);
        }
    }

    @Override
    public void showAlcoholMenuCategoryFragment(MenuStore store, com.dd.doordash.base.models.Menu menu, int index, String category) {
        FragmentActivity activity = getActivity();

        // Only an AlcoholStoreMenuActivity host can show the category; in any other host the
        // request is silently dropped.
        if (activity instanceof AlcoholStoreMenuActivity) {
            AlcoholMenuCategoryFragment fragment = AlcoholMenuCategoryFragment.newInstance(
                    store,
                    menu,
                    index,
                    category,
                    2
            );

            ((AlcoholStoreMenuActivity) activity).showAlcoholStoreMenuCategoryFragment(fragment);
        }
    }

    @Override
    public void startAddItemActivity(MenuStore store, com.dd.doordash.base.models.Menu menu, RestaurantItem item) {
        // The item travels as its toString() text, and popular-item is set to true on every call.
        Intent addItemIntent = new Intent(getActivity(), AddItemActivity.class);
        addItemIntent.putExtra("store-id", store.getId());
        addItemIntent.putExtra("store-name", store.getName());
        addItemIntent.putExtra("store-item", item.toString());
        addItemIntent.putExtra("menu-id", menu.id);
        addItemIntent.putExtra("special-instruction-max-length", store.getSpecialInstructionMaxLength());
        addItemIntent.putExtra("business-vertical", 1);
        addItemIntent.putExtra("tier-number", 1);
        addItemIntent.putExtra("popular-item", true);
        startActivity(addItemIntent);
    }

    @Override
    public void displayMinSubtotalForMerchantPromotionBanner(String banner) {
        // The banner has no icon and one button, whose only effect is to hide the banner; it shows
        // again only when this method is called again.
        eligiblePromoView.setVisibility(View.VISIBLE);
        eligiblePromoView.hideIcon();
        eligiblePromoView.setMessage(banner);
        eligiblePromoView.setButtonText(getString(R.string.got_it_caps), false);
        eligiblePromoView.setButtonClickListener(view -> eligiblePromoView.setVisibility(View.GONE));
    }

    @Override
    public void showStoreUnavailableDialog(String offlineMessage) {
        DDAlertDialogCreator.createSimpleAlertDialog(getContext(),
                getString(R.string.currently_closed), offlineMessage).show();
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
    public void finishActivity() {
        // Ends the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void showStoreInfoBottomSheet(MenuStore store, com.dd.doordash.base.models.Menu menu,
                                         List<com.dd.doordash.base.models.Menu> menus) {
        StoreInfoBottomSheetFragment storeInfoBottomSheetFragment = StoreInfoBottomSheetFragment.newInstance(store, menu, menus);
        // This fragment is the sheet's listener, so a menu chosen there comes back through
        // onBottomSheetMenuClick to the presenter.
        storeInfoBottomSheetFragment.setListener(this);
        storeInfoBottomSheetFragment.show(getFragmentManager(), storeInfoBottomSheetFragment.getTag());
    }

    @Override
    public void showFoodMenuCategoryFragment(MenuStore store, int menuId, int categoryId,
                                             String categoryName, String descriptionText) {

        FragmentActivity activity = getActivity();

        if (activity instanceof AlcoholStoreMenuActivity) {
            FoodMenuCategoryFragment fragment = FoodMenuCategoryFragment.newInstance(
                    store,
                    menuId,
                    categoryId,
                    categoryName,
                    descriptionText,
                    store.getBusinessVerticalName()
            );

            ((AlcoholStoreMenuActivity) activity).showMenuItemFragment(fragment);

        }
    }

    @Override
    public boolean performUp(MenuItem item) {

        // With nothing on the back stack there is no fragment to pop, so DeepLinkHelper handles
        // the up action; the default handling runs in both cases.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() < 1) {
            DeepLinkHelper.handleDeepLinkUp(getActivity());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void startCreateGroupOrderActivity(int storeId, int menuId) {
        startActivity(CreateGroupOrderActivity.createIntent(getActivity(), storeId, menuId, "Alcohol"));
    }

    @Override
    public void showGroupOrderHeader(String storeName, String hostName) {
        // Passes this fragment as the header's listener, so the header callbacks below reach the
        // presenter.
        groupOrderHeaderView.init(this, storeName, hostName);
        groupOrderHeaderView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGroupOrderHeader() {
        groupOrderHeaderView.setVisibility(View.GONE);
    }

    @Override
    public void showGroupOrderBottomSheet(Restaurant restaurant, String groupOrderCartHash, String unix_cutoff, boolean isHost) {
        // This fragment is the sheet's listener; its invite and delete callbacks are forwarded to
        // the presenter.
        GroupOrderInfoBottomSheetFragment infoBottomSheetFragment = GroupOrderInfoBottomSheetFragment.newInstance(restaurant, groupOrderCartHash, unix_cutoff, isHost);
        infoBottomSheetFragment.setListener(this);
        infoBottomSheetFragment.show(getFragmentManager(), infoBottomSheetFragment.getTag());
    }

    @Override
    public void showLeaveGroupOrderDialog(String storeName, String hostName, final android.view.MenuItem item) {

        // The menu item is captured so it can be handed back to the presenter after confirmation;
        // the negative button only closes the dialog.
        DDAlertDialogCreator.createLeaveGroupOrderCartDialog(getActivity(), storeName, hostName,
                (dialog, which) -> {
                    dialog.dismiss();
                    presenter.onLeaveGroupOrderDialogPositiveClick(item);
                },
                (dialog, which) -> dialog.dismiss()
        ).show();
    }

    @Override
    public void showLoadingIndicator(boolean showLoading) {
        showProgress(showLoading);
    }

    @Override
    public void hideLoadingIndicator() {
        dismissProgress();
    }

    @Override
    public void onBottomSheetMenuClick(int clickId) {
        presenter.onBottomSheetMenuClick(clickId);
    }

    @Override
    public void onGroupOrderBottomSheetInviteFriendsClick() {
        // The checkout button is hidden before the presenter handles the invite.
        checkOutFabView.setVisibility(View.GONE);
        presenter.onGroupOrderBottomSheetInviteFriendsClick();
    }

    @Override
    public void onGroupOrderBottomSheetDeleteGroupOrderClick() {
        presenter.onGroupOrderBottomSheetDeleteGroupOrderClick();
    }

    @Override
    public void onGroupHeaderLayoutClick() {
        presenter.onGroupHeaderLayoutClick();
    }

    @Override
    public void onGroupOrderHeaderInviteClick() {
        presenter.onGroupOrderHeaderInviteClick();
    }

    /**
     * Not an override of any framework method, so the host must call it; it returns the
     * presenter's answer unchanged.
     */
    public boolean onBackPressed() {
        return presenter.onBackPressed();
    }
}
