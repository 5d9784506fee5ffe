/*
 * Presents a food store's menu screen: it loads the store, menu, featured and popular items and
 * the order cart through FoodStoreMenuManager, then drives the view's title, surge icon, dialogs,
 * group order header and list items. setData must run first so storeId is known. The stream from
 * getObservableForData lands in onDataFetched, which stores the shared data field that nearly
 * every click handler later reads. Menu switches from the store info sheet reload a single menu
 * and repeat the same title, dialog, surge and list steps, and selectedMenu keeps that choice
 * across a refetch. Back and up navigation consult the group order flags to choose between leaving
 * the group order, asking for confirmation, or navigating up.
 */
package com.dd.doordash.menu.food;

import android.content.Context;
import android.text.TextUtils;
import android.view.MenuItem;

import com.dd.doordash.base.models.Menu;
import com.dd.doordash.base.models.MenuCategory;
import com.dd.doordash.base.models.MenuStore;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.base.models.RestaurantItem;
import com.dd.doordash.base.utils.Utils;
import com.dd.doordash.menu.helpers.MenuFeaturedItemsCarouselItem;
import com.dd.doordash.network.RetrofitUtils;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.utils.SingleNetworkObserver;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;
import com.dd.doordash.utils.CurrencyUtils;
import com.dd.doordash.utils.SurgeHelper;
import com.dd.doordash.views.listitem.MenuAdapterPromoItem;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Acts as the listener for category rows, the popular carousel and the featured carousel, passing
 * itself into each adapter item it builds in createAndShowAdapterItems.
 */
public class FoodStoreMenuPresenter extends BaseRxDataFetcherPresenter<FoodStoreMenuContract.Data,
        FoodStoreMenuContract.View> implements FoodMenuCategoryItem.FoodMenuCategoryItemListener,
        FoodMenuPopularCategoryItem.FoodMenuPopularCategoryListener, FoodStoreMenuContract.Presenter,
        MenuFeaturedItemsCarouselItem.FeaturedItemsCarouselItemListener {

    /**
     * Holds the latest fetch result and is null until onDataFetched runs, so handlers other than
     * onStoreInfoClick rely on a completed fetch before any click arrives.
     */
    private FoodStoreMenuContract.Data data;
    private final Context context;
    private final FoodStoreMenuManager foodStoreMenuManager;
    private final UserManager userManager;
    private final SurgeHelper surgeHelper;
    private int storeId;
    /**
     * Menu picked from the store info sheet; once set, it replaces the fetched current menu in
     * onDataFetched.
     */
    private Menu selectedMenu;
    /**
     * While this is non-null, handleBackAndUp shows the leave dialog instead of navigating up;
     * deleting the group cart sets it back to null.
     */
    private String groupOrderCartHash;
    /**
     * When false, back and up always leave the group order and finish the screen.
     */
    private boolean showLeaveGroupOrderDialog;

    @Inject
    public FoodStoreMenuPresenter(final Context context,
                                  final FoodStoreMenuManager foodStoreMenuManager,
                                  final BaseProvider baseProvider,
                                  final UserManager userManager,
                                  final SurgeHelper surgeHelper) {
        super(baseProvider);
        this.context = context;
        this.foodStoreMenuManager = foodStoreMenuManager;
        this.userManager = userManager;
        this.surgeHelper = surgeHelper;
    }

    /**
     * Must be called before the data fetch starts, because getObservableForData reads storeId.
     */
    @Override
    public void setData(final int storeId,
                        final String groupOrderCartHash,
                        final boolean showLeaveGroupOrderDialog) {
        this.storeId = storeId;
        this.groupOrderCartHash = groupOrderCartHash;
        this.showLeaveGroupOrderDialog = showLeaveGroupOrderDialog;
    }

    @Override
    public void onStoreInfoClick() {
        // Ignores the click before the first fetch, while data is still null.
        if (this.data != null) {
            this.view.showStoreInfoBottomSheet(this.data.store,
                    this.data.currentMenu,
                    this.data.menus);
        }
    }

    @Override
    public void onBottomSheetMenuClick(final int menuId) {
        // Selecting the menu already shown does nothing; any other id fetches that menu alone on
        // the io scheduler and handles the result on the ui scheduler.
        if (menuId != this.data.currentMenu.id) {
            this.foodStoreMenuManager.getMenu(this.storeId, menuId)
                    .subscribeOn(this.baseProvider.io())
                    .observeOn(this.baseProvider.ui())
                    .subscribe(new SingleNetworkObserver<Menu>() {
                        @Override
                        protected void onSuperSuccess(final Menu menu) {
                            // Both the shared data and selectedMenu are updated so that a later
                            // refetch through onDataFetched keeps this choice.
                            FoodStoreMenuPresenter.this.data.currentMenu = menu;
                            FoodStoreMenuPresenter.this.selectedMenu = menu;

                            // Notify BI that a menu was loaded
                            BILog.storePageMenuLoad(FoodStoreMenuPresenter.this.data.currentMenu, -1L,
                                    FoodStoreMenuPresenter.this.data.orderCartV2);

                            // Rebuilds the subtitle from the store's status and delivery text in
                            // the same way onDataFetched does, because the title is shown again
                            // after the switch.
                            String status = context.getString(R.string.menu_fragment_subtitle_format,
                                    getStoreStatusString(FoodStoreMenuPresenter.this.data.store),
                                    getDeliveryStringForStore(FoodStoreMenuPresenter.this.data.store));

                            FoodStoreMenuPresenter.this.view.showTitle(
                                    FoodStoreMenuPresenter.this.data.store.getBusinessName(),
                                    status);
                            // Check if we needed to show any dialogs
                            showNecessaryDialogs(FoodStoreMenuPresenter.this.data.store);

                            // Update surge icon for toolbar
                            updateSurgeIcon(FoodStoreMenuPresenter.this.data.store.getSurgeFee());

                            // Rebuilds the whole list so the new menu's categories replace the old
                            // rows.
                            createAndShowAdapterItems();
                        }

                        @Override
                        public void onSubscribe(final Disposable d) {
                            // Adds the subscription to the presenter's disposables so it can be
                            // disposed together with the presenter's other requests.
                            FoodStoreMenuPresenter.this.disposables.add(d);
                            FoodStoreMenuPresenter.this.view.showLoadingIndicator(false);
                        }

                        @Override
                        protected void onComplete() {
                            FoodStoreMenuPresenter.this.view.hideLoadingIndicator();
                        }

                        @Override
                        protected void onNetworkError(final IOException e) {
                            FoodStoreMenuPresenter.this.view.showErrorToast(
                                    context.getString(R.string.generic_timeout_message));
                        }

                        @Override
                        protected void onResponseError(final Response response,
                                                       final String errorMessage) {
                            // Shows the response's error through RetrofitUtils, with the bottom
                            // sheet network error text as the fallback it is given.
                            FoodStoreMenuPresenter.this.view.showErrorToast(
                                    RetrofitUtils.getResponseError(response,
                                            context.getString(R.string.menu_bottom_sheet_network_error)));
                        }
                    });
        }
    }

    /**
     * Example: a surge fee of 250 shows the toolbar icon, while 0 or any negative fee hides it.
     */
    void updateSurgeIcon(final int surgeFee) {
        if (surgeFee > 0) {
            this.view.showSurgeIcon();
        } else {
            this.view.hideSurgeIcon();
        }
    }

    @Override
    public boolean onOptionsItemSelected() {
        // The boolean comes from handleBackAndUp, which decides between leaving, confirming or
        // navigating up.
        return handleBackAndUp();
    }

    @Override
    public void onCreateGroupOrderIconClick() {
        BILog.logGroupOrderIconClick();
        // Passes the id of the menu currently shown, so the new group order starts from the menu
        // the user is viewing.
        this.view.startCreateGroupOrderActivity(this.storeId, this.data.currentMenu.id);
    }

    @Override
    public void onGroupOrderBottomSheetInviteFriendsClick() {
        // Passes three strings: the share_via label, a join line with the cart creator's first
        // name, and share text built from the creator's first name, the store name and the cart's
        // shortened url. It requires a cart with a creator.
        this.view.startShareActivity(this.context.getString(R.string.share_via),
                this.context.getString(R.string.join_group_order,
                        this.data.orderCartV2.getCreator().getFirstName()),
                this.context.getString(R.string.group_order_share_text,
                        this.data.orderCartV2.getCreator().getFirstName(),
                        this.data.store.getBusinessName(),
                        this.data.orderCartV2.getShortenedUrl()));
    }

    @Override
    public void onGroupHeaderLayoutClick() {
        // Runs only with a signed-in user and a store cart on the order cart, otherwise the click
        // is ignored. The last argument is true only when the signed-in user's id equals the cart
        // creator's id.
        if (this.userManager.getCurrentUser() != null
                && this.data.orderCartV2.getStoreOrderCart() != null) {
            // Show group cart details
            this.view.showGroupOrderBottomSheet(
                    this.data.orderCartV2.getStoreOrderCart().getStore(),
                    this.context.getString(R.string.group_order_by,
                            this.data.orderCartV2.getCreator().getFirstName(),
                            Utils.getFirstLetterOfLastName(this.data.orderCartV2.getCreator().getLastName())),
                    this.context.getString(R.string.dollar_limit,
                            this.data.orderCartV2.getMaxIndividualCostMonetaryFields().getDisplayString()),
                    this.data.orderCartV2.getCreator().id == this.userManager.getCurrentUser().id);
        }
    }

    @Override
    public void onGroupOrderHeaderInviteClick() {
        // Builds the same three share strings as onGroupOrderBottomSheetInviteFriendsClick, so
        // both invite entry points send identical text.
        this.view.startShareActivity(this.context.getString(R.string.share_via),
                this.context.getString(R.string.join_group_order,
                        this.data.orderCartV2.getCreator().getFirstName()),
                this.context.getString(R.string.group_order_share_text,
                        this.data.orderCartV2.getCreator().getFirstName(),
                        this.data.store.getBusinessName(),
                        this.data.orderCartV2.getShortenedUrl()));
    }

    @Override
    public void onLeaveGroupOrderDialogPositiveClick(final MenuItem item) {
        // Tells the manager to leave the group order, then navigates up with the menu item handed
        // to the dialog callback.
        this.foodStoreMenuManager.leaveGroupOrder();
        this.view.performUp(item);
    }

    @Override
    public void onGroupOrderBottomSheetDeleteGroupOrderClick() {
        // Deletes the group cart by its id and receives a refetched cart, which then replaces the
        // shared order cart.
        this.foodStoreMenuManager.deleteGroupOrderCartAndRefetch(this.data.orderCartV2.getId())
                .subscribeOn(this.baseProvider.io())
                .observeOn(this.baseProvider.ui())
                .subscribe(new SingleNetworkObserver<OrderCartV2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        FoodStoreMenuPresenter.this.disposables.add(d);
                        FoodStoreMenuPresenter.this.view.showLoadingIndicator(false);
                    }

                    @Override
                    protected void onComplete() {
                        FoodStoreMenuPresenter.this.view.hideLoadingIndicator();
                    }

                    @Override
                    protected void onNetworkError(final IOException e) {
                        FoodStoreMenuPresenter.this.view.showErrorToast(
                                FoodStoreMenuPresenter.this.context.getString(R.string.generic_timeout_message));
                    }

                    @Override
                    protected void onResponseError(final Response response,
                                                   final String errorMessage) {
                        FoodStoreMenuPresenter.this.view.showErrorToast(errorMessage);
                    }

                    @Override
                    protected void onSuperSuccess(final OrderCartV2 orderCartV2) {
                        FoodStoreMenuPresenter.this.data.orderCartV2 = orderCartV2;
                        // Clearing the hash makes handleBackAndUp skip the leave dialog from now
                        // on and go straight to performUp.
                        FoodStoreMenuPresenter.this.groupOrderCartHash = null;

                        // Show create group order button and hide group order header
                        FoodStoreMenuPresenter.this.view.showCreateGroupOrderIcon();
                        FoodStoreMenuPresenter.this.view.hideGroupOrderHeader();
                    }
                });
    }

    @Override
    public boolean onBackPressed() {
        return handleBackAndUp();
    }

    /**
     * Three outcomes. With the leave dialog disabled, it leaves the group order, finishes and
     * returns false. With a group cart hash set, it shows a confirmation and returns false.
     * Otherwise it returns whatever performUp(null) reports.
     */
    private boolean handleBackAndUp() {
        if (!this.showLeaveGroupOrderDialog) {
            this.foodStoreMenuManager.leaveGroupOrder();
            this.view.finishActivity();
            return false;
        }

        if (this.groupOrderCartHash != null) {
            // Example: a group cart with 0 items gets the no-items text, and one with 3 items gets
            // the items-added text. Both use the same title and pass null as the last argument.
            if (this.data.orderCartV2.getNumberOfItems() == 0) {
                this.view.showLeaveGroupOrderDialog(this.context.getString(R.string.are_you_sure),
                        this.context.getString(R.string.leave_group_order_cart_dialog_text_no_items_added),
                        null);
            } else {
                this.view.showLeaveGroupOrderDialog(this.context.getString(R.string.are_you_sure),
                        this.context.getString(R.string.leave_group_order_cart_dialog_text_items_added),
                        null);
            }

            return false;
        }

        // Perform the up
        return this.view.performUp(null);
    }

    @Override
    protected void onDataFetched(final FoodStoreMenuContract.Data data, final long networkRequestTime) {
        // Stored first because every step below, and later click handlers, read this field.
        this.data = data;

        // Keeps a menu chosen from the bottom sheet when data is fetched again, instead of
        // reverting to the fetched current menu.
        if (this.selectedMenu != null) {
            this.data.currentMenu = this.selectedMenu;
        }

        // Notify BI that a menu was loaded
        BILog.storePageMenuLoad(data.currentMenu, networkRequestTime, data.orderCartV2);

        // Check menu version and ask for an app upgrade if not supported
        if (data.currentMenu.menuVersion == 2) {
            // Only menu version 2 triggers the upgrade dialog, and processing continues
            // afterwards, so the title and list are still shown behind it.
            this.view.showAppUpgradeDialog();
        }

        String status = context.getString(R.string.menu_fragment_subtitle_format,
                getStoreStatusString(data.store),
                getDeliveryStringForStore(data.store));

        this.view.showTitle(data.store.getBusinessName(), status);
        final int surgeFee = data.store.getSurgeFee();

        // Check if we needed to show any dialogs
        showNecessaryDialogs(data.store);

        // Update surge icon for toolbar
        updateSurgeIcon(surgeFee);

        // The group order header is set up only here, not when the menu is switched from the
        // bottom sheet.
        setGroupOrderCartUI(data);

        createAndShowAdapterItems();
    }


    @Override
    protected void onDataFetchResponseError(final Response response) {
        // Response errors and network errors both log the same event, hide the loader, show a
        // toast and finish the screen; only the toast text differs.
        BILog.logEventWithName("m_store_page_menu_load_error");
        this.view.hideLoadingIndicator();
        this.view.showErrorToast(this.context.getString(R.string.error_fetch_menu));
        this.view.finishActivity();
    }

    @Override
    protected void onDataFetchNetworkError() {
        BILog.logEventWithName("m_store_page_menu_load_error");
        this.view.hideLoadingIndicator();
        this.view.showErrorToast(this.context.getString(R.string.generic_timeout_message));
        this.view.finishActivity();
    }

    @Override
    protected Single<FoodStoreMenuContract.Data> getObservableForData() {
        // Uses storeId from setData, so the fetch depends on setData having run.
        return this.foodStoreMenuManager.getObservableForData(this.storeId);
    }

    /**
     * The header is shown only for a group cart with a known creator. Any other cart, or no cart
     * at all, hides the header and shows the create group order icon instead.
     */
    private void setGroupOrderCartUI(final FoodStoreMenuContract.Data data) {
        if (data.orderCartV2 != null
                && data.orderCartV2.isGroup()
                && data.orderCartV2.getCreator() != null) {
            // Stays empty when the max individual cost is 0 or less, so the header then receives
            // no limit text.
            String dollarLimit = "";

            // Only build the dollar limit string if the max individual cost is greater than 0
            if (data.orderCartV2.getMaxIndividualCostMonetaryFields().getUnitAmount() > 0) {
                // The none string is given to the helper as its text for a zero amount.
                final String dollarLimitString = CurrencyUtils.getDisplayStringWithCustomZeroString(
                        data.orderCartV2.getMaxIndividualCostMonetaryFields(), this.context.getString(R.string.none));
                dollarLimit = this.context.getString(R.string.dollar_limit, dollarLimitString);
            }

            // Show group order header
            this.view.showGroupOrderHeader(this.context.getString(
                    R.string.group_order_by,
                    data.orderCartV2.getCreator().getFirstName(),
                    Utils.getFirstLetterOfLastName(data.orderCartV2.getCreator().getLastName())),
                    dollarLimit);
        } else {
            this.view.hideGroupOrderHeader();
            // Show create group order button
            this.view.showCreateGroupOrderIcon();
        }
    }

    @Override
    public void onMenuCategoryClick(final MenuCategory menuCategory) {
        // Go menu category items activity
        BILog.storePageViewCategory(menuCategory.id, menuCategory.name);
        // Passes the current menu id along with the category's id, name and subtitle.
        this.view.showFoodMenuCategoryFragment(this.data.store,
                this.data.currentMenu.id,
                menuCategory.id,
                menuCategory.name,
                menuCategory.subtitle);
    }

    @Override
    public void onFeaturedItemClick(final RestaurantItem item, final int position) {
        // BI receives the tapped position together with the total featured count, for example
        // position 2 of 5.
        BILog.storePageViewItem(this.data.store, item, position, this.data.featuredItemsForCurrentMenu.size());
        this.view.startAddItemActivity(this.data.store, this.data.currentMenu, item);
    }

    /**
     * List order: the optional promotion, the featured carousel when non-empty, the popular
     * carousel when non-null and non-empty, then one row per category of the current menu.
     * Example: no promo, 4 featured items, no popular items and 3 categories give 4 adapter items.
     */
    void createAndShowAdapterItems() {
        final List<AbstractFlexibleItem> adapterItems = new ArrayList<>();

        // Try to create a promotion adapter item
        final AbstractFlexibleItem promotionAdapterItem = createMerchantPromotionAdapterItem(this.data.store);
        if (promotionAdapterItem != null) {
            adapterItems.add(promotionAdapterItem);
        }

        // Add featured items
        if (this.data.featuredItemsForCurrentMenu.size() > 0) {
            adapterItems.add(new MenuFeaturedItemsCarouselItem(
                    this.data.featuredItemsForCurrentMenu, this));
        }

        // Show popular item carousel
        if (this.data.popularItemsForCurrentMenu != null
                && !this.data.popularItemsForCurrentMenu.isEmpty()) {
            adapterItems.add(new FoodMenuPopularCategoryItem(this.data.popularItemsForCurrentMenu, this));
        }

        // Show menu categories
        for (final MenuCategory menuCategory : this.data.currentMenu.menuCategories) {
            adapterItems.add(new FoodMenuCategoryItem(menuCategory, this));
        }

        this.view.showAdapterItems(adapterItems);
    }

    /**
     * The unavailable dialog takes priority, and the surge dialog is considered only when the
     * store has no unavailable reason.
     */
    void showNecessaryDialogs(final MenuStore store) {
        if (store.getStatus() != null && store.getStatus().getUnavailableReason() != null) {
            this.view.showStoreUnavailableDialog(this.context.getString(R.string.store_closed_dialog_text));
        } else if (this.surgeHelper.shouldShowStoreSurgeDialog(store.getId(), store.getSurgeFee())) {
            // Log the SOS interruptive dialog
            BILog.logSosInterruptiveDialog(store, "store_page");

            // The surge state is computed only after shouldShowStoreSurgeDialog allows it, and the
            // currency comes from the store's delivery fee monetary fields.
            showSurgeDialog(this.context,
                    this.surgeHelper.getStoreSurgeStateChangeAndSetCache(store.getId(), store.getSurgeFee()),
                    store.getDeliveryFee(),
                    store.getSurgeFee(),
                    store.getDeliveryFeeMonetaryFields().getCurrency());
        }
    }

    @Override
    public void onPlayStoreDialogPositiveButtonClicked() {
        this.view.goToPlayStore();
    }

    @Override
    public void onPlayStoreDialogNegativeButtonClicked() {
        // Declining the upgrade dialog closes this screen.
        this.view.finishActivity();
    }

    /**
     * Formats both fee strings up front, then picks the title and description by surgeState. Only
     * case 1 uses the original fee alongside the current one; the other cases show only the
     * current fee.
     */
    public void showSurgeDialog(final Context context,
                                final int surgeState,
                                final int deliveryFee,
                                final int surgeFee,
                                final Currency currency) {
        final String originalDeliveryFeeString = getOriginalDeliveryFeeString(context, deliveryFee, surgeFee, currency);
        final String deliveryFeeString = getDeliveryFeeString(context, deliveryFee, currency);

        switch (surgeState) {
            // Only states -2, -1, 1 and 2 show a dialog. Any other value, including 0, does
            // nothing.
            case -2:
                this.view.showSurgeDialog(context.getString(R.string.surge_none_title),
                        context.getString(R.string.surge_none_description, deliveryFeeString));
                break;
            case -1:
                this.view.showSurgeDialog(context.getString(R.string.surge_decreased_title),
                        context.getString(R.string.surge_descreased_description, deliveryFeeString));
                break;
            case 1:
                this.view.showSurgeDialog(context.getString(R.string.surge_title),
                        context.getString(R.string.surge_description, originalDeliveryFeeString, deliveryFeeString));
                break;
            case 2:
                this.view.showSurgeDialog(context.getString(R.string.surge_increased_title),
                        context.getString(R.string.surge_increased_description, deliveryFeeString));
                break;
            default:
                break;
        }
    }

    /**
     * Subtracts the surge from the delivery fee. For example, a fee of 599 with a surge of 200
     * formats 399 in the given currency, with the free string and the default locale passed to the
     * formatter.
     */
    String getOriginalDeliveryFeeString(final Context context,
                                         final int deliveryFee,
                                         final int surgeFee,
                                         final Currency currency) {
        return CurrencyUtils.formatCurrencyAmountToString(
                deliveryFee - surgeFee,
                currency,
                context.getString(R.string.free),
                Locale.getDefault());
    }

    /**
     * Formats the full delivery fee, surge included, with the same free string and default locale.
     */
    String getDeliveryFeeString(final Context context,
                                 final int deliveryFee,
                                 final Currency currency) {
        return CurrencyUtils.formatCurrencyAmountToString(
                deliveryFee,
                currency,
                context.getString(R.string.free),
                Locale.getDefault());
    }

    /**
     * A try-me-free promotion wins over any fee. Otherwise a positive fee such as 299 shows its
     * display string, and 0 or less shows the free delivery text.
     */
    String getDeliveryStringForStore(final MenuStore store) {
        // Firstly, check if there is a try me free promotion
        if (store.getTryMeFreePromotion() != null) {
            return this.context.getString(R.string.try_free);
        } else {
            // Check if there is any delivery fee
            if (store.getDeliveryFee() > 0) {
                return this.context.getString(R.string.delivery_fee_amount,
                        store.getDeliveryFeeMonetaryFields().getDisplayString());
            } else {
                return this.context.getString(R.string.delivery_fee_free);
            }
        }
    }

    /**
     * Shows the first entry of the ASAP minutes range, so a range [25, 35] yields the num_mins
     * string with 25. This needs ASAP to be available and the range to be non-empty; any other
     * status gives the closed string.
     */
    String getStoreStatusString(final MenuStore store) {
        // Check if delivery is available now
        if (store.getStatus().isAsapAvailable() && store.getStatus().getAsapMinutesRange() != null && !store
                .getStatus().getAsapMinutesRange().isEmpty()) {
            return this.context.getString(R.string.num_mins, store.getStatus().getAsapMinutesRange().get(0));
        }
        // Delivery is not available now
        else if (!store.getStatus().isScheduledAvailable() && store.getStatus().getUnavailableReason() != null) {
            return this.context.getString(R.string.closed);
        }
        else {
            return this.context.getString(R.string.closed);
        }
    }

    /**
     * Returns null, meaning no promo row, when the store has a surge fee, when no promotion has a
     * null or zero delivery fee, or when the chosen promotion yields no title.
     */
    private AbstractFlexibleItem createMerchantPromotionAdapterItem(final MenuStore store) {
        // Check if store promo cannot be used because there is surge
        if (store.getSurgeFee() > 0) {
            return null;
        }

        MenuStore.MerchantPromotion validMerchantPromotion = null;
        // Check if there is a promotion
        if (store.getMerchantPromotions() != null) {
            // Get the first promotion that has no delivery fee or a delivery fee of 0
            for (final MenuStore.MerchantPromotion merchantPromotion : store.getMerchantPromotions()) {
                // The first match wins: promotions with fees 300, null and 0 pick the second one.
                if (merchantPromotion.getDeliveryFee() == null || merchantPromotion.getDeliveryFee() == 0) {
                    validMerchantPromotion = merchantPromotion;
                    break;
                }
            }
        }

        String promoTitle = null;
        String promoDescription = null;

        if (validMerchantPromotion != null) {
            // New-customer promotions always get the free delivery title, with a description only
            // when the minimum subtotal is above 0. Other promotions need a positive minimum
            // subtotal to get any text.
            if (validMerchantPromotion.isNewCustomerOnly()) {
                promoTitle = this.context.getString(R.string.promo_free_delivery);

                // Check to see if we have a min_subtotal value for this promotion
                if (validMerchantPromotion.getMinSubtotal() != null && validMerchantPromotion.getMinSubtotal() > 0) {
                    promoDescription = this.context.getString(R.string.free_delivery_on_first_order_with_min_subtotal,
                            validMerchantPromotion.getMinSubtotalMonetaryFields().getDisplayString());
                }
            } else if (validMerchantPromotion.getMinSubtotal() != null && validMerchantPromotion.getMinSubtotal() > 0) {
                final String minSubtotalAmountString = validMerchantPromotion.getMinSubtotalMonetaryFields().getDisplayString();
                promoTitle = this.context.getString(R.string.promo_free_delivery_min_subtotal,
                        minSubtotalAmountString);

                promoDescription = this.context.getString(R.string.free_delivery_on_any_order_with_min_subtotal,
                        minSubtotalAmountString);
            }
        }

        // Example: a promotion not limited to new customers, with a null minimum subtotal, leaves
        // the title null, so no promo item is created.
        if (TextUtils.isEmpty(promoTitle)) {
            return null;
        }

        // The description can still be null here, for a new-customer promotion without a minimum
        // subtotal.
        return new MenuAdapterPromoItem(promoTitle, promoDescription);
    }

    @Override
    public void onPopularCategoryClick(final List<RestaurantItem> popularItems) {
        // Forwards the popular items exactly as the carousel supplied them, together with the
        // store and the current menu id.
        this.view.showFoodMenuPopularItemsFragment(
                this.data.store,
                this.data.currentMenu.id,
                popularItems);
    }
}
