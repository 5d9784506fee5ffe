/*
 * Drives the alcohol store menu screen. After the base fetcher delivers the store, menu, cart and
 * category data, it shows the title and subtitle, the surge icon, the group-order header and the
 * list rows, then raises the unavailable, surge and promotion notices. setData must run before the
 * fetch starts, because getObservableForData reads storeId. The fetched data field is shared by
 * the click handlers, and all but onStoreInfoClick read it without a null check.
 * groupOrderCartHash and showLeaveGroupOrderDialog decide what back and up do.
 */
package com.dd.doordash.menu.alcohol;

import android.content.Context;
import android.view.MenuItem;

import com.dd.doordash.base.models.ItemTag;
import com.dd.doordash.base.models.Menu;
import com.dd.doordash.base.models.MenuCategory;
import com.dd.doordash.base.models.MenuStore;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.base.models.RestaurantItem;
import com.dd.doordash.base.utils.Utils;
import com.dd.doordash.menu.food.FoodMenuCategoryItem;
import com.dd.doordash.menu.helpers.MenuFeaturedItemsCarouselItem;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.utils.SingleNetworkObserver;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;
import com.dd.doordash.utils.CurrencyUtils;
import com.dd.doordash.utils.SurgeHelper;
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
 * Presenter for the store menu fragment
 */

public class AlcoholStoreMenuPresenter extends BaseRxDataFetcherPresenter<AlcoholStoreMenuContract.Data, AlcoholStoreMenuContract.View>
    implements AlcoholPrimaryCategoryPairItem.AlcoholPrimaryCategoryItemPairItemListener
        , AlcoholStoreMenuContract.Presenter
        , FoodMenuCategoryItem.FoodMenuCategoryItemListener
        , MenuFeaturedItemsCarouselItem.FeaturedItemsCarouselItemListener {

    /**
     * Assigned only in onDataFetched and null until then. Menu reloads replace its currentMenu,
     * and deleting a group cart replaces its orderCartV2.
     */
    public AlcoholStoreMenuContract.Data data;
    private AlcoholStoreMenuManager alcoholStoreMenuManager;
    private Context context;

    // When showLeaveGroupOrderDialog is set and a group order cart hash is present,
    // leaving via back or up asks whether the user wants to leave the group order
    private boolean showLeaveGroupOrderDialog;
    /**
     * Cleared to null once the group cart is deleted, after which handleBackAndUp no longer shows
     * the leave dialog.
     */
    private String groupOrderCartHash;

    /**
     * Used only to check whether the current user created the group cart.
     */
    private UserManager userManager;
    /**
     * We need to know the store here
     */
    private int storeId;

    /**
     * Cutoff for the item-first view - if there are at least ITEM_FIRST_EXPERIENCE_UPC_CUTOFF_NUMBER product codes
     * and at least ITEM_FIRST_EXPERIENCE_UPC_CUTOFF_RATIO product codes : items, show the item-first view
     */
    private static final double ITEM_FIRST_EXPERIENCE_UPC_CUTOFF_RATIO = 0.6;
    /**
     * Both limits must hold at once; shouldShowItemFirstExperience applies them.
     */
    private static final int ITEM_FIRST_EXPERIENCE_UPC_CUTOFF_NUMBER = 50;

    /**
     * Decides whether a surge dialog is due and returns the surge state change, which
     * showSurgeDialog turns into text.
     */
    private SurgeHelper surgeHelper;

    /**
     * baseProvider goes to the superclass, which exposes the io and ui schedulers used by the
     * requests below.
     */
    @Inject
    public AlcoholStoreMenuPresenter(Context context,
                                     AlcoholStoreMenuManager alcoholStoreMenuManager,
                                     BaseProvider baseProvider,
                                     UserManager userManager, SurgeHelper surgeHelper) {
        super(baseProvider);
        this.context = context;
        this.alcoholStoreMenuManager = alcoholStoreMenuManager;
        this.userManager = userManager;
        this.surgeHelper = surgeHelper;
    }

    /**
     * Must be called before the data fetch, since storeId is read by getObservableForData and by
     * menu reloads.
     */
    @Override
    public void setData(int storeId, String groupOrderCartHash, boolean showLeaveGroupOrderDialog) {
        this.storeId = storeId;
        this.groupOrderCartHash = groupOrderCartHash;
        this.showLeaveGroupOrderDialog = showLeaveGroupOrderDialog;
    }

    @Override
    public void onStoreInfoClick() {
        // This is the only handler that checks data, so a tap before the first fetch does nothing.
        if (data != null) {
            view.showStoreInfoBottomSheet(data.store, data.currentMenu, data.menus);
        }
    }

    /**
     * Back and up share one path, and the returned value comes from handleBackAndUp.
     */
    @Override
    public boolean onOptionsItemSelected() {
        return handleBackAndUp();
    }

    @Override
    public boolean onBackPressed() {
        return handleBackAndUp();
    }

    @Override
    public void onBottomSheetMenuClick(int menuId) {
        // Only reload when a different menu was picked
        if (menuId != data.currentMenu.id) {
            // Loads the chosen menu on the io scheduler and applies it on the UI thread. The
            // store, cart and popular items from the first fetch are kept; only currentMenu
            // changes. Expects data to be set already, since it reads data.currentMenu.
            alcoholStoreMenuManager.getMenu(storeId, menuId)
                    .subscribeOn(baseProvider.io())
                    .observeOn(baseProvider.ui())
                    .subscribe(new SingleNetworkObserver<Menu>() {
                        @Override
                        protected void onSuperSuccess(Menu menu) {
                            data.currentMenu = menu;
                            // Passes -1L as the network duration, where onDataFetched passes the
                            // measured one.
                            BILog.storePageMenuLoad(data.currentMenu, -1L, data.orderCartV2);

                            // Display store name and delivery fee
                            String subtitle = context.getString(R.string.menu_fragment_subtitle_format, getRestaurantStatusFromSearchStoreStatus(data.store), getDeliveryStringForStore(data.store));
                            view.showTitle(data.store.getBusinessName(), subtitle);

                            showNecessaryDialogs(data.store);
                            updateSurgeIcon(data.store.getSurgeFee());
                            // The item-first check runs again against the new menu, so the list
                            // can switch between the paired-category and the category-row layout.
                            createAndShowAdapterItems(data);
                        }

                        @Override
                        protected void onNetworkError(IOException e) {
                            view.showErrorToast(context.getString(R.string.generic_timeout_message));
                        }

                        @Override
                        protected void onResponseError(Response response, String errorMessage) {
                            view.showErrorToast(errorMessage);
                        }

                        @Override
                        protected void onComplete() {
                            view.hideLoadingIndicator();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Adds the subscription to the presenter's shared disposables.
                            disposables.add(d);
                        }
                    });
        }
    }

    @Override
    public void onCreateGroupOrderIconClick() {
        BILog.logGroupOrderIconClick();
        // Opens group order creation for the menu currently shown.
        view.startCreateGroupOrderActivity(storeId, data.currentMenu.id);
    }

    @Override
    public void onGroupOrderBottomSheetInviteFriendsClick() {
        // Builds the same share texts as onGroupOrderHeaderInviteClick from the creator's first
        // name, the store name and the cart's shortened URL. data.orderCartV2 must be non-null.
        view.startShareActivity(context.getString(R.string.share_via),
                                context.getString(R.string.join_group_order,
                                                    data.orderCartV2.getCreator().getFirstName()),
                                context.getString(R.string.group_order_share_text,
                                                    data.orderCartV2.getCreator().getFirstName(),
                                                    data.store.getName(),
                                                    data.orderCartV2.getShortenedUrl()));
    }

    @Override
    public void onGroupHeaderLayoutClick() {
        // The last argument is true only when the current user's id equals the cart creator's id.
        // Unlike the header in onDataFetched, the dollar limit here is always formatted, even when
        // there is no limit.
        view.showGroupOrderBottomSheet(data.orderCartV2.getStoreOrderCart().getStore(),
                                    context.getString(R.string.group_order_by,
                                            data.orderCartV2.getCreator().getFirstName(),
                                            Utils.getFirstLetterOfLastName(data.orderCartV2.getCreator().getLastName())),
                                    context.getString(R.string.dollar_limit,
                                            data.orderCartV2.getMaxIndividualCostMonetaryFields().getDisplayString()),
                                    data.orderCartV2.getCreator().id == userManager.getCurrentUser().id);

    }

    @Override
    public void onGroupOrderHeaderInviteClick() {
        view.startShareActivity(context.getString(R.string.share_via),
                context.getString(R.string.join_group_order,
                        data.orderCartV2.getCreator().getFirstName()),
                context.getString(R.string.group_order_share_text,
                        data.orderCartV2.getCreator().getFirstName(),
                        data.store.getName(),
                        data.orderCartV2.getShortenedUrl()));
    }

    @Override
    public void onLeaveGroupOrderDialogPositiveClick(MenuItem item) {
        // Leaves the group order before navigating up with the menu item from the dialog.
        alcoholStoreMenuManager.leaveGroupOrder();
        view.performUp(item);
    }

    @Override
    public void onGroupOrderBottomSheetDeleteGroupOrderClick() {
        // Deletes the cart and refetches it. On success it stores the returned cart and clears the
        // hash, so later back or up no longer asks first, and swaps the group header for the
        // create icon. onComplete does nothing, so no loading indicator is touched.
        alcoholStoreMenuManager.deleteGroupOrderCartAndRefetch(data.orderCartV2.getId())
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new SingleNetworkObserver<OrderCartV2>() {
                    @Override
                    protected void onSuperSuccess(OrderCartV2 orderCartV2) {
                        data.orderCartV2 = orderCartV2;
                        groupOrderCartHash = null;
                        view.showCreateGroupOrderIcon();
                        view.hideGroupOrderHeader();
                    }

                    @Override
                    protected void onNetworkError(IOException e) {
                        view.showErrorToast(context.getString(R.string.generic_timeout_message));
                    }

                    @Override
                    protected void onResponseError(Response response, String errorMessage) {
                        view.showErrorToast(errorMessage);
                    }

                    @Override
                    protected void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    // For use in both onOptionsItemSelected and onBackPressed
    private boolean handleBackAndUp() {
        // Has three outcomes. With the flag off, it leaves the group order, finishes the screen
        // and returns false. With the flag on and a hash set, it shows the leave dialog and
        // returns false. With the flag on and no hash, it returns the result of performUp.
        if (!showLeaveGroupOrderDialog) {
            // Treat this as up
            alcoholStoreMenuManager.leaveGroupOrder();
            view.finishActivity();
            return false;
        }
        if (groupOrderCartHash != null) {
            // The dialog text depends on whether the cart holds items. For example, a cart with 0
            // items gets the no-items text. data.orderCartV2 must be non-null here.
            if (data.orderCartV2.getNumberOfItems()==0) {
                view.showLeaveGroupOrderDialog(context.getString(R.string.are_you_sure),
                        context.getString(R.string.leave_group_order_cart_dialog_text_no_items_added),
                        null);
            } else {
                view.showLeaveGroupOrderDialog(context.getString(R.string.are_you_sure),
                        context.getString(R.string.leave_group_order_cart_dialog_text_items_added),
                        null);
            }
            return false;
        }
        return view.performUp(null);
    }

    @Override
    protected void onDataFetched(AlcoholStoreMenuContract.Data data, long networkDuration) {
        // Stored first because the helpers and click handlers below read this field.
        this.data = data;
        BILog.storePageMenuLoad(data.currentMenu, networkDuration, data.orderCartV2);
        BILog.logLoadTierOneAlcoholCategory();

        // Display store name and delivery fee
        String subtitle = context.getString(R.string.menu_fragment_subtitle_format, getRestaurantStatusFromSearchStoreStatus(data.store), getDeliveryStringForStore(data.store));
        view.showTitle(data.store.getBusinessName(), subtitle);

        updateSurgeIcon(data.store.getSurgeFee());
        createAndShowAdapterItems(data);

        // The header is shown only for a non-null group cart. Any other case hides the header and
        // offers the create icon instead.
        if (data.orderCartV2!=null && data.orderCartV2.isGroup()) {

            // A max individual cost of zero or less gives an empty string, so the header shows no
            // spending limit.
            String maxAmountSpend = data.orderCartV2.getMaxIndividualCost() > 0 ? context.getString(R.string.dollar_limit,
                    data.orderCartV2.getMaxIndividualCostMonetaryFields().getDisplayString()) : "";
            view.showGroupOrderHeader(context.getString(R.string.group_order_by,
                    data.orderCartV2.getCreator().getFirstName(),
                    Utils.getFirstLetterOfLastName(data.orderCartV2.getCreator().getLastName())),
                    maxAmountSpend);
        } else {
            view.hideGroupOrderHeader();
            view.showCreateGroupOrderIcon();
        }

        // Dialogs come after the title and rows are in place.
        showNecessaryDialogs(data.store);
    }

    @Override
    protected void onDataFetchResponseError(Response response) {
        // Logs the same event as the network error path; the two differ only in the toast text.
        // Both close the screen.
        BILog.logEventWithName("m_store_page_menu_load_error");
        view.hideLoadingIndicator();
        view.showErrorToast(context.getString(R.string.error_fetch_menu));
        view.finishActivity();
    }

    @Override
    protected void onDataFetchNetworkError() {
        BILog.logEventWithName("m_store_page_menu_load_error");
        view.hideLoadingIndicator();
        view.showErrorToast(context.getString(R.string.generic_timeout_message));
        view.finishActivity();
    }

    @Override
    protected Single<AlcoholStoreMenuContract.Data> getObservableForData() {
        // Passes -1 as the menu id, where onBottomSheetMenuClick passes the menu the user picked.
        return alcoholStoreMenuManager.getObservableForData(storeId, -1);
    }

    boolean shouldShowItemFirstExperience(AlcoholStoreMenuContract.Data data) {
        // The division is done in double. For example, 60 codes over 80 items gives 0.75 ≥ 0.6,
        // and 60 ≥ 50, so the result is true. 40 codes over 50 items gives 0.8, but 40 < 50, so it
        // is false. With numItems 0 the ratio is Infinity, or NaN when there are also 0 codes, and
        // NaN fails the comparison.
        return data.currentMenu.numProductCodes / (double) data.currentMenu.numItems >= ITEM_FIRST_EXPERIENCE_UPC_CUTOFF_RATIO
                && data.currentMenu.numProductCodes >= ITEM_FIRST_EXPERIENCE_UPC_CUTOFF_NUMBER;
    }

    void createAndShowAdapterItems(AlcoholStoreMenuContract.Data data) {
        List<AbstractFlexibleItem> adapterItems;

        // The item-first layout uses the alcohol categories; otherwise the rows come from the
        // current menu's categories. Popular items feed the carousel in both cases.
        if (shouldShowItemFirstExperience(data)) {
            adapterItems = createItemTagAdapterItems(data.alcoholCategories, data.popularItems);
        } else {
            adapterItems = createCategoryAdapterItems(data.currentMenu.menuCategories,
                    data.popularItems);
        }

        // Lastly set the adapter items to load into the recycler view adapter!
        view.showAdapterItems(adapterItems);
    }

    List<AbstractFlexibleItem> createItemTagAdapterItems(List<ItemTag> primaryCategories, List<RestaurantItem> featuredItems) {
        List<AbstractFlexibleItem> adapterItems = new ArrayList<>();

        // Copies the list so the removal below leaves data.alcoholCategories intact.
        List<ItemTag> categories = new ArrayList<>(primaryCategories);
        ItemTag tag;

        // If odd sized list, find one without buddy
        if (categories.size() % 2 == 1) {
            // For 5 categories, the fifth is taken out here, pairs (0,1) and (2,3) are added, and
            // the fifth then gets a row with a null partner.
            tag = categories.remove(categories.size() - 1);
        } else {
            tag = null;
        }

        // Add pairs
        for (int i = 0; i < categories.size() ; i += 2) {
            // The list is even-sized at this point, so i + 1 is always in range.
            adapterItems.add(new AlcoholPrimaryCategoryPairItem(categories.get(i), categories.get(i + 1), this));
        }
        if (tag != null) {
            adapterItems.add(new AlcoholPrimaryCategoryPairItem(tag, null, this));
        }

        // Header between the categories and the popular items
        adapterItems.add(new AlcoholCategoryNameItem(context.getString(R.string.most_popular)));
        // The "most popular" header above is added even when there are no featured items to show
        // under it.
        if (featuredItems.size() > 0) {
            adapterItems.add(new MenuFeaturedItemsCarouselItem(featuredItems, this));
        }

        return adapterItems;
    }

    /**
     * The carousel comes first, only when there are featured items. Then there is one row per menu
     * category, in list order.
     */
    List<AbstractFlexibleItem> createCategoryAdapterItems(List<MenuCategory> categories, List<RestaurantItem> featuredItems) {
        List<AbstractFlexibleItem> adapterItems = new ArrayList<>();
        if (featuredItems.size() > 0) {
            adapterItems.add(new MenuFeaturedItemsCarouselItem(featuredItems, this));
        }

        for (MenuCategory category : categories) {
            adapterItems.add(new FoodMenuCategoryItem(category, this));
        }
        return adapterItems;
    }

    void showNecessaryDialogs(MenuStore store) {
        // An unavailable reason takes priority, and the surge dialog is then skipped. The
        // promotion banner check below runs in either case.
        if (store.getStatus() != null && store.getStatus().getUnavailableReason() != null) {
            view.showStoreUnavailableDialog(store.getStatus().getUnavailableReason());
        } else if(surgeHelper.shouldShowStoreSurgeDialog(store.getId(), store.getSurgeFee())) {
            // Log SOS event
            BILog.logSosInterruptiveDialog(store, "store_page");

            // Get new surge state
            int surgeState = surgeHelper.getStoreSurgeStateChangeAndSetCache(store.getId(), store.getSurgeFee());

            // The currency comes from the delivery fee's monetary fields and is used for both fee
            // strings.
            showSurgeDialog(context, surgeState, store.getDeliveryFee(), store.getSurgeFee(), store.getDeliveryFeeMonetaryFields().getCurrency());
        }

        if (shouldShowMerchantPromotionBanner(store)) {
            showMerchantPromotionBanner(store);
        }
    }

    public void showSurgeDialog(Context context, int surgeState, int deliveryFeeAmount, int surgeFeeAmount,
                                Currency currency) {

        // The original fee is the delivery fee minus the surge fee. For example, 599 and 200 give
        // 399 before formatting.
        String originalDeliveryFee = getOriginalDeliveryFeeString(context, deliveryFeeAmount, surgeFeeAmount, currency);
        String deliveryFee = getDeliveryFeeString(context, deliveryFeeAmount, currency);

        String title, description;

        // Surge states handled are -2, -1, 1 and 2. Any other value matches no case and shows no
        // dialog.
        switch (surgeState) {
            // No surge fee any more
            case -2:
                title = context.getString(R.string.surge_none_title);
                description = context.getString(R.string.surge_none_description, deliveryFee);
                break;
            // Surge fee decreased
            case -1:
                title = context.getString(R.string.surge_decreased_title);
                description = context.getString(R.string.surge_descreased_description, deliveryFee);
                break;
            // Surge fee applies
            case 1:
                title = context.getString(R.string.surge_title);
                description = context.getString(R.string.surge_description, originalDeliveryFee, deliveryFee);
                break;
            // Surge fee increased
            case 2:
                title = context.getString(R.string.surge_increased_title);
                description = context.getString(R.string.surge_increased_description, deliveryFee);
                break;
            // Any state other than -2, -1, 1 and 2 returns without showing a dialog.
            default:
                return;
        }
        view.showSurgeDialog(title, description);
    }

    String getOriginalDeliveryFeeString(Context context, int deliveryFeeAmount, int surgeFeeAmount, Currency currency) {
        // Passes the localized "free" text to the formatter along with the amount, currency and
        // default locale.
        return CurrencyUtils.formatCurrencyAmountToString(deliveryFeeAmount - surgeFeeAmount, currency, context.getString(R.string.free), Locale.getDefault());
    }

    String getDeliveryFeeString(Context context, int deliveryFeeAmount, Currency currency) {
        return CurrencyUtils.formatCurrencyAmountToString(deliveryFeeAmount, currency, context.getString(R.string.free), Locale.getDefault());
    }

    void updateSurgeIcon(int surgeFee) {
        // A positive fee shows the icon; zero or a negative fee hides it.
        if (surgeFee > 0) {
            view.showSurgeIcon();
        } else {
            view.hideSurgeIcon();
        }
    }

    String getDeliveryStringForStore(MenuStore store) {
        // A try-me-free promotion wins even when a delivery fee is set. Otherwise a positive fee
        // shows its display string, and zero or less shows "free".
        if (store.getTryMeFreePromotion() != null) {
            return context.getString(R.string.try_free);
        } else if(store.getDeliveryFee() > 0) {
            return store.getDeliveryFeeMonetaryFields().getDisplayString();
        } else {
            return context.getString(R.string.free);
        }
    }

    String getRestaurantStatusFromSearchStoreStatus(MenuStore store) {
        // With no status the store reads as pre-order. With a non-empty ASAP range, only its first
        // entry is shown as minutes. Otherwise the unavailable reason is shown only when
        // scheduling is not available, and pre-order is the fallback.
        if (store.getStatus() == null) {
            return context.getString(R.string.pre_order);
        } else if (store.getStatus().getAsapMinutesRange() != null && !store.getStatus().getAsapMinutesRange().isEmpty()) {
            return context.getString(R.string.num_mins, store.getStatus().getAsapMinutesRange().get(0));
        } else {
            if (!store.getStatus().isScheduledAvailable() && store.getStatus().getUnavailableReason() != null) {
                return store.getStatus().getUnavailableReason();
            }
            return context.getString(R.string.pre_order);
        }
    }

    boolean shouldShowMerchantPromotionBanner(MenuStore store) {
        // True only for a non-null, non-empty promotion list.
        return (store.getMerchantPromotions() != null && !store.getMerchantPromotions().isEmpty());
    }

    void showMerchantPromotionBanner(MenuStore store) {
        // Only the first promotion is used, and the banner is shown only when it has a minimum
        // subtotal.
        MenuStore.MerchantPromotion merchantPromotion = store.getMerchantPromotions().get(0);
        if (merchantPromotion.getMinSubtotal() != null) {
            view.displayMinSubtotalForMerchantPromotionBanner(merchantPromotion.getMinSubtotalMonetaryFields()
                    .getDisplayString());
        }
    }

    @Override
    public void onFeaturedItemClick(RestaurantItem item, int positionPerDataSet) {
        // Logs the tapped position together with the total count of popular items.
        BILog.storePageViewItem(data.store, item, positionPerDataSet, data.popularItems.size());
        view.startAddItemActivity(data.store, data.currentMenu, item);
    }

    @Override
    public void onAlcoholPrimaryCategoryItemClick(ItemTag primaryCategory) {
        // The blank half of a row with one category passes no category.
        if (primaryCategory == null) {
            return;
        }
        BILog.logOpenTierTwoAlcoholCategory();
        view.showAlcoholMenuCategoryFragment(data.store, data.currentMenu, primaryCategory.id, primaryCategory.name);
    }

    @Override
    public void onMenuCategoryClick(MenuCategory menuCategory) {
        BILog.storePageViewCategory(menuCategory.id, menuCategory.name);
        // Passes the menu id instead of the whole menu, unlike the alcohol category fragment,
        // along with the category's id, name and subtitle.
        view.showFoodMenuCategoryFragment(data.store, data.currentMenu.id, menuCategory.id, menuCategory.name, menuCategory.subtitle);
    }
}
