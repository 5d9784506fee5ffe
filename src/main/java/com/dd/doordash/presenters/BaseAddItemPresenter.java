/*
 * Base for the add-item screen. setData stores the item, the cart entry and the store details. The
 * inherited subscribe then fetches item data through the manager, and onDataFetched shows store
 * info, logs the page load and calls createAdapterItems. setData must run before subscribe,
 * because getObservableForData reads data.restaurantItem.id. Subclasses call
 * editOrderCartConfirmation to add an item or update a cart entry, and the manager's boolean
 * result chooses between a discard-cart dialog and success handling. A non-null orderItem marks
 * update mode, which picks the toasts shown on success and on failure.
 */
package com.dd.doordash.presenters;

import android.content.Context;

import com.dd.doordash.base.models.ExtraOption;
import com.dd.doordash.base.models.OrderItem;
import com.dd.doordash.base.models.RestaurantItem;
import com.dd.doordash.item.AddItemContract;
import com.dd.doordash.item.AddItemManager;
import com.dd.doordash.network.RetrofitUtils;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.utils.SingleNetworkObserver;
import com.dd.doordash.utils.CurrencyUtils;
import com.pridatro.food.pax.R;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Response;

public abstract class BaseAddItemPresenter extends BaseRxDataFetcherPresenter<AddItemContract.Data, AddItemContract.View> implements AddItemContract.Presenter {
	/**
	 * Values of businessVertical. ALCOHOL picks the alcohol logging path in
	 * editOrderCartConfirmation, and any other value picks the food path.
	 */
	public static final int FOOD = 0;
	public static final int ALCOHOL = 1;

	/**
	 * Holds the item given to setData until a fetch replaces the whole object. After that, the
	 * fetched restaurantItem and cart are read from here.
	 */
	AddItemContract.Data data;
	protected boolean isUpdateItem;
	protected OrderItem orderItem;
	protected int specialInstructionMaxLength;
	private AddItemManager addItemManager;
	private Context context;
	private int storeId;
	private int menuId;
	protected String storeName;
	private int businessVertical;
	private UserManager userManager;
	private int tierNumber;
	private boolean isPopularItem;
	private String referrerCarouselName;

	public BaseAddItemPresenter(Context context, AddItemManager addItemManager, UserManager userManager, BaseProvider baseProvider) {
		super(baseProvider);
		this.context = context;
		this.addItemManager = addItemManager;
		this.userManager = userManager;
		this.data = new AddItemContract.Data();
	}

	@Override
	protected void onDataFetched(AddItemContract.Data data, long time) {
		this.data = data;

		// A menu version of 2 asks the user to upgrade, yet the method still goes on to fill in
		// the page.
		if (data.restaurantItem.menuVersion == 2){
			view.showAppUpgradeDialog();
		}

		String statusString = data.menuStore.getStatusString(context);
		// A zero delivery fee is shown with the localized free string instead of an amount.
		String deliveryFeeString = CurrencyUtils.getDisplayStringWithCustomZeroString(data.menuStore.getDeliveryFeeMonetaryFields(), context.getString(R.string.free));

		String storeInfoString = context.getString(R.string.delivery_fee_and_eta, deliveryFeeString, statusString);
		// storeName comes from setData, not from the fetched store.
		view.showStoreInfo(storeName, storeInfoString);
		view.hideLoadingIndicator();
		BILog.didSuggestItems(data.suggestedItems, storeId);
		BILog.itemPageLoad(userManager.getCurrentUser(), storeId, data.restaurantItem, referrerCarouselName);

		// Called after data has been replaced, so the adapter items are built from the fetched
		// data.
		createAdapterItems();
	}

	@Override
	public void onPlayStoreDialogPositiveButtonClicked() {
		view.goToPlayStore();
	}

	@Override
	public void onPlayStoreDialogNegativeButtonClicked() {
		view.exitScreen();
	}

	@Override
	protected void onDataFetchResponseError(Response response) {
		view.hideLoadingIndicator();
		view.showFetchItemErrorToast();
	}

	@Override
	protected void onDataFetchNetworkError() {
		view.hideLoadingIndicator();
		view.showFetchItemErrorToast();
	}

	@Override
	protected Single<AddItemContract.Data> getObservableForData() {
		// Disabled before the request is built, so the add button cannot be used while item
		// details load.
		view.disableAddItemButton();
		return addItemManager.getObservableForData(storeId, data.restaurantItem.id);
	}

	@Override
	public void setData(RestaurantItem restaurantItem, OrderItem orderItem, int storeId, int menuId, String storeName, int specialInstructionMaxLength, int businessVertical, int tierNumber, boolean isPopularItem, String referrerCarouselName) {
		data.restaurantItem = restaurantItem;
		// Resets suggestions to an empty list rather than leaving them null until a fetch supplies
		// them.
		data.suggestedItems = new ArrayList<>();
		this.orderItem = orderItem;
		// A non-null orderItem means an existing cart entry is being edited.
		this.isUpdateItem = orderItem != null;
		this.storeId = storeId;
		this.menuId = menuId;
		this.storeName = storeName;
		this.specialInstructionMaxLength = specialInstructionMaxLength;
		this.businessVertical = businessVertical;
		this.tierNumber = tierNumber;
		this.isPopularItem = isPopularItem;
		this.referrerCarouselName = referrerCarouselName;
	}

	protected void editOrderCartConfirmation(
			int quantity,
			List<ExtraOption> selectedExtraOptions,
			List<RestaurantItem> selectedSuggestedItems,
			boolean needSuggestionPref,
			String specialInstructions,
			String substitutionPreference) {

		// Recomputed from orderItem at call time and captured by the observer, so the toasts
		// follow the cart entry as it stands now.
		boolean isUpdateItem = orderItem != null;
		Single<Boolean> mergeObservable = addItemManager.updateOrderCartWithItem(
				data.restaurantItem,
				storeId,
				orderItem,
				quantity,
				selectedExtraOptions,
				selectedSuggestedItems,
				specialInstructions,
				substitutionPreference,
				needSuggestionPref,
				menuId);
		mergeObservable
				.subscribeOn(baseProvider.io())
				.observeOn(baseProvider.ui())
				.subscribe(new SingleNetworkObserver<Boolean>() {
					@Override
					protected void onSuperSuccess(Boolean data) {
						// A false result shows the discard-cart dialog and leaves the screen open.
						// A true result logs the add, shows a toast and finishes the screen.
						if (!data) {
							// Here data is the Boolean result, so the presenter's field is reached
							// through BaseAddItemPresenter.this.
							view.showDiscardOrderCartDialog(context.getString(R.string.discard_order_cart, BaseAddItemPresenter.this.data.orderCartV2.getStoreName()));
						} else {
							if (businessVertical == ALCOHOL) {
								BILog.standAloneAlcoholAddItem(userManager.getCurrentUser(), storeId, BaseAddItemPresenter.this.data.restaurantItem, quantity, substitutionPreference, BaseAddItemPresenter.this.data.restaurantItem.defaultSubstitutionOption, tierNumber, isPopularItem, BaseAddItemPresenter.this.data.orderCartV2, referrerCarouselName);
							} else {
								// The food path logs whether special instructions were given;
								// isNotEmpty counts null and empty text as none.
								BILog.itemPageAddItem(userManager.getCurrentUser(), storeId, BaseAddItemPresenter.this.data.restaurantItem, quantity, substitutionPreference, BaseAddItemPresenter.this.data.restaurantItem.defaultSubstitutionOption, StringUtils.isNotEmpty(specialInstructions), BaseAddItemPresenter.this.data.orderCartV2, referrerCarouselName);
							}

							if (isUpdateItem) {
								view.showUpdateItemSuccessToast();
							} else {
								view.showAddItemSuccessToast();
							}

							view.finishActivity();
						}
					}

					@Override
					protected void onComplete() {
						// Hides the indicator that onSubscribe shows.
						view.hideLoadingIndicator();
					}

					@Override
					protected void onNetworkError(IOException e) {
						if (isUpdateItem) {
							view.showUpdateItemFailToast(context.getString(R.string.generic_timeout_message));
						} else {
							view.showAddItemFailToast(context.getString(R.string.generic_timeout_message));
						}
					}

					@Override
					protected void onResponseError(Response response, String errorCodeString) {
						if (isUpdateItem) {
							// Shows the error text taken from the response, with the failure toast
							// chosen by update mode.
							view.showUpdateItemFailToast(RetrofitUtils.getResponseError(response, ""));
						} else {
							view.showAddItemFailToast(RetrofitUtils.getResponseError(response, ""));
						}
					}

					@Override
					public void onSubscribe(Disposable d) {
						view.showLoadingIndicator(false);
						// Joins the shared disposables, so unsubscribe cancels the cart update.
						disposables.add(d);
					}
				});
	}

}
