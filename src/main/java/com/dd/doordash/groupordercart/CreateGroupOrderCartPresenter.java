/*
 * Drives the group-order creation screen. The base data fetcher loads the current cart through the
 * manager, and onDataFetched stores it in data before enabling the create button. A create click
 * therefore comes after a cart is loaded, and the patch path reads the loaded cart's id. Dialog
 * text becomes an amount in hundredths kept in maxIndividualCost. Depending on the flag from
 * setData, the create click then either patches the loaded cart or creates a new one with that
 * amount. On success the screen moves to the alcohol or food menu with the hash from the cart's
 * shortened URL.
 */
package com.dd.doordash.groupordercart;

import android.content.Context;

import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.base.utils.Utils;
import com.dd.doordash.network.RetrofitUtils;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.utils.SingleNetworkObserver;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;
import com.dd.doordash.utils.CurrencyUtils;
import com.pridatro.food.pax.R;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Response;

public class CreateGroupOrderCartPresenter
        extends BaseRxDataFetcherPresenter<CreateGroupOrderCartContract.Data, CreateGroupOrderCartContract.View>
        implements CreateGroupOrderCartContract.Presenter {
    private Context context;

    private CreateGroupOrderCartManager createGroupOrderCartManager;
    /**
     * Null until the first successful fetch; onDataFetched assigns it.
     */
    CreateGroupOrderCartContract.Data data;
    /**
     * Amount in hundredths of the currency unit; any value at or below 0 is left out of the
     * request.
     */
    int maxIndividualCost;
    private int storeId;
    private int menuId;
    private String businessVerticalName;
    private boolean shouldPatchExistingOrderCartToGroupOrderCart;

    @Inject
    public CreateGroupOrderCartPresenter(BaseProvider provider,
                                         Context context,
                                         CreateGroupOrderCartManager createGroupOrderCartManager) {
        super(provider);
        this.context = context;
        this.createGroupOrderCartManager = createGroupOrderCartManager;
    }

    /**
     * The fragment calls this in onCreate, before subscribe or any click, because the create paths
     * read these fields.
     */
    @Override
    public void setData(int storeId,
                        int menuId,
                        String businessVerticalName,
                        boolean shouldPatchExistingOrderCartToGroupOrderCart) {
        this.storeId = storeId;
        this.menuId = menuId;
        this.businessVerticalName = businessVerticalName;
        this.shouldPatchExistingOrderCartToGroupOrderCart =
                shouldPatchExistingOrderCartToGroupOrderCart;
    }

    @Override
    public void onCreateButtonClick() {
        BILog.logGroupOrderCreateClick();

        if (shouldPatchExistingOrderCartToGroupOrderCart) {
            // The patch path sends the loaded cart's id string together with the current limit.
            convertToGroupOrderCart(data.orderCartV2.getIdString(), maxIndividualCost);
        } else {
            createNewGroupOrderCart(maxIndividualCost);
        }
    }

    @Override
    public void onMaxPerPersonContainerClick() {
        view.showMaxPerPersonDialog();
    }

    @Override
    public void onMaxPerPersonDialogPositiveClick(String maxPerPerson) {
        // Example: "12.5" gives 1250. Rounding matters because 0.29 * 100 evaluates to
        // 28.999999999999996, which a plain cast would cut to 28, while round gives 29. Text that
        // is empty or does not parse sets 0, and "-5" stores -500, which the request later omits.
        if (StringUtils.isNotEmpty(maxPerPerson)) {
            try {
                maxIndividualCost = (int) Math.round(Double.parseDouble(maxPerPerson) * 100);
            } catch (NumberFormatException e) {
                maxIndividualCost = 0;
            }
        } else {
            maxIndividualCost = 0;
        }
        // Passes the amount, the loaded cart's currency and the localized none label to the
        // formatter, and shows the result.
        view.updateMaxIndividualCost(CurrencyUtils.formatCurrencyAmountToString(
                maxIndividualCost,
                data.orderCartV2.getMaxIndividualCostMonetaryFields().getCurrency(),
                context.getString(R.string.none), Locale.getDefault()));
    }

    void convertToGroupOrderCart(String orderCartId,
                                 int maxIndividualCost) {
        // Clears whatever disposables holds before the new request adds its own subscription in
        // onSubscribe.
        disposables.clear();
        createGroupOrderCartManager.convertToGroupOrderCart(orderCartId, maxIndividualCost)
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new SingleNetworkObserver<OrderCartV2>() {

                    @Override
                    protected void onSuperSuccess(OrderCartV2 orderCartV2) {
                        // Only the exact, case-sensitive value "Alcohol" leads to the alcohol
                        // menu; null, empty or any other name goes to the food menu.
                        if (StringUtils.isNotEmpty(businessVerticalName) && businessVerticalName
                                .equals(CreateGroupOrderActivity.ALCOHOL)) {
                            view.goToAlcoholStore(storeId, Utils
                                    .getHashFromGroupOrderCartShortenedUrl(orderCartV2.getShortenedUrl()));
                        } else {
                            view.goToFoodStore(storeId, Utils
                                    .getHashFromGroupOrderCartShortenedUrl(orderCartV2.getShortenedUrl()));
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        // The loading indicator appears as soon as the request is subscribed;
                        // onComplete hides it.
                        view.showLoadingIndicator(false);
                    }

                    @Override
                    protected void onComplete() {
                        view.hideLoadingIndicator();
                    }

                    @Override
                    protected void onNetworkError(IOException e) {
                        view.showErrorToast(context
                                .getString(R.string.generic_timeout_message));
                    }

                    @Override
                    protected void onResponseError(Response response, String errorMessage) {
                        // Shows the message RetrofitUtils takes from the response, with the
                        // create-cart error string as its fallback.
                        view.showErrorToast(RetrofitUtils.getResponseError(response,
                                context
                                        .getString(R.string.create_group_order_cart_error)));
                    }
                });
    }

    /**
     * Creates a cart from the storeId and menuId given to setData; its callbacks mirror
     * convertToGroupOrderCart's.
     */
    void createNewGroupOrderCart(int maxIndividualCost) {
        disposables.clear();
        createGroupOrderCartManager.createNewGroupOrderCart(storeId, menuId, maxIndividualCost)
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new SingleNetworkObserver<OrderCartV2>() {

                    @Override
                    protected void onSuperSuccess(OrderCartV2 orderCartV2) {
                        if (StringUtils.isNotEmpty(businessVerticalName) && businessVerticalName
                                .equals(CreateGroupOrderActivity.ALCOHOL)) {
                            view.goToAlcoholStore(storeId, Utils
                                    .getHashFromGroupOrderCartShortenedUrl(orderCartV2.getShortenedUrl()));
                        } else {
                            view.goToFoodStore(storeId, Utils
                                    .getHashFromGroupOrderCartShortenedUrl(orderCartV2.getShortenedUrl()));
                        }
                    }

                    @Override
                    protected void onComplete() {
                        view.hideLoadingIndicator();
                    }

                    @Override
                    protected void onNetworkError(IOException e) {
                        view.showErrorToast(context
                                .getString(R.string.generic_timeout_message));
                    }

                    @Override
                    protected void onResponseError(Response response, String errorMessage) {
                        view.showErrorToast(RetrofitUtils.getResponseError(response,
                                context
                                        .getString(R.string.create_group_order_cart_error)));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        view.showLoadingIndicator(false);
                    }
                });
    }

    @Override
    protected void onDataFetched(CreateGroupOrderCartContract.Data data,
                                 long cacheTimestamp) {
        // The cart is stored before the button is enabled, so a click never finds data unset.
        this.data = data;
        view.enableCreateAndInviteButton();
    }

    @Override
    protected void onDataFetchResponseError(Response response) {
        view.showErrorToast(context.getString(R.string.fetch_order_cart_error));
    }

    @Override
    protected void onDataFetchNetworkError() {
        view.showErrorToast(context.getString(R.string.generic_timeout_message));
    }

    @Override
    protected Single<CreateGroupOrderCartContract.Data> getObservableForData() {
        return createGroupOrderCartManager.getObservableForData();
    }
}
