/*
 * Drives the recent orders screen. Data is fetched through RecentOrdersManager by the base data
 * fetcher. onDataFetched caches it and builds the rows: an open-carts header with up to three open
 * group carts, then a previous-orders header with every recent order. Taps on carts navigate to a
 * store, and the X button opens a delete dialog. The dialog's confirm callbacks call the manager
 * and, on success, patch the cached data and the shown list in place. Those callbacks rely on the
 * cached data and header item that onDataFetched sets.
 */
package com.dd.doordash.recentorders;

import android.content.Context;

import com.dd.doordash.base.models.OpenGroupOrderCart;
import com.dd.doordash.base.models.OrderHistoryOrderCart;
import com.dd.doordash.base.models.User;
import com.dd.doordash.base.utils.Utils;
import com.dd.doordash.network.RetrofitUtils;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;
import com.pridatro.food.pax.R;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

import rx.exceptions.OnErrorNotImplementedException;

public class RecentGroupOrdersPresenter
        extends BaseRxDataFetcherPresenter<RecentOrdersContract.Data, RecentOrdersContract.View>
        implements OpenGroupOrderCartItem.OpenGroupOrderCartItemClickListener,
        OpenGroupOrdersHeaderItem.OpenGroupOrdersHeaderListener,
        RecentOrderAdapterItem.OrderHistoryItemClickListener,
        RecentOrdersContract.Presenter {

    private Context context;
    private RecentOrdersManager recentOrdersManager;
    private RecentOrdersContract.Data data;
    private OpenGroupOrdersHeaderItem openGroupOrdersHeaderItem;
    private UserManager userManager;

    @Inject
    public RecentGroupOrdersPresenter(BaseProvider provider, Context context,
                                      RecentOrdersManager recentOrdersManager, UserManager userManager) {
        super(provider);
        this.context = context;
        this.recentOrdersManager = recentOrdersManager;
        this.userManager = userManager;
    }

    @Override
    protected boolean showLoadingIndicatorWhileFetching() {
        // Returns true only until onDataFetched has stored data, so the indicator shows on the
        // first fetch only.
        return this.data == null;
    }

    @Override
    protected void onDataFetched(RecentOrdersContract.Data data, long lastUpdatedTimestamp) {
        this.data = data;
        // The empty-state message appears only when both lists are empty. Otherwise each non-empty
        // list gets its own header followed by its rows, with open carts first.
        if (data.recentOrderCarts.isEmpty() && data.openGroupOrderCarts.isEmpty()) {
            view.showEmptyOrderListMessage();
        } else {
            List<AbstractFlexibleItem> recentOrdersItems = new ArrayList<>();
            if (!data.openGroupOrderCarts.isEmpty()) {
                // The header is kept in a field so updateOpenGroupOrderList can remove it once the
                // last open cart is deleted.
                openGroupOrdersHeaderItem = new OpenGroupOrdersHeaderItem(context.getString(R.string.open_group_carts),
                        context.getString(R.string.see_all), this);
                recentOrdersItems.add(openGroupOrdersHeaderItem);

                for (int i = 0; i < data.openGroupOrderCarts.size(); i++) {
                    // Breaking at index 3 caps the shown carts at three. With five open carts the
                    // list gets the header and carts 0, 1 and 2 at positions 0 to 3. The rest stay
                    // in data for updateOpenGroupOrderList to bring in later.
                    if (i == 3) {
                        break;
                    }
                    OpenGroupOrderCart openGroupOrderCart = data.openGroupOrderCarts.get(i);
                    User user = userManager.getCurrentUser();
                    OpenGroupOrderCartItem groupOrderCartItem = new OpenGroupOrderCartItem(user, openGroupOrderCart, this);
                    recentOrdersItems.add(groupOrderCartItem);
                }
            }
            if (!data.recentOrderCarts.isEmpty()) {
                recentOrdersItems.add(new RecentOrdersHeaderItem(context.getString(R.string.previous_orders)));
                for (OrderHistoryOrderCart orderCart : data.recentOrderCarts) {
                    RecentOrderAdapterItem recentOrderAdapterItem = new RecentOrderAdapterItem(orderCart, this);
                    recentOrdersItems.add(recentOrderAdapterItem);
                }
            }
            view.showAdapterItems(recentOrdersItems);
        }
    }

    @Override
    protected void onDataFetchResponseError(Response response) {
        String defaultErrorMessage = "";
        String errorMessage = RetrofitUtils.getResponseError(response, defaultErrorMessage);

        view.showToast(errorMessage);
    }

    @Override
    protected void onDataFetchNetworkError() {
        view.showToast(context.getString(R.string.generic_timeout_message));
    }

    @Override
    protected Single<RecentOrdersContract.Data> getObservableForData() {
        return recentOrdersManager.getObservableForData();
    }

    @Override
    public void onOrderHistoryItemClick(int position) {
        view.goToPostCheckout(String.valueOf(position));
    }

    @Override
    public void onActionClick() {
        view.goToOpenGroupOrderCarts();
    }

    @Override
    public void onOpenGroupOrderCartItemClick(OpenGroupOrderCart orderCart) {
        // Navigation happens only when the cart has a first store cart with a store; otherwise the
        // tap does nothing. The hash parsed from the shortened URL is saved on the manager and
        // also passed to the destination.
        if (orderCart.getFirstStoreOrderCart() != null && orderCart.getFirstStoreOrderCart().getStore() != null) {
            String hash = Utils.getHashFromGroupOrderCartShortenedUrl(orderCart.getShortenedUrl());
            recentOrdersManager.setGroupOrderCartHash(hash);
            String storeName = orderCart.getFirstStoreOrderCart().getStore().getBusiness().getName();
            // A store whose business name is exactly "Alcohol" opens the alcohol store screen.
            // Every other name opens the food store screen. Both get the store id and the cart
            // hash.
            if (storeName.equals("Alcohol")) {
                view.goToAlcoholStore(orderCart.getFirstStoreOrderCart().getStore().getId(),
                        Utils.getHashFromGroupOrderCartShortenedUrl(orderCart.getShortenedUrl()));
            } else {
                view.goToFoodStore(orderCart.getFirstStoreOrderCart().getStore().getId(),
                        Utils.getHashFromGroupOrderCartShortenedUrl(orderCart.getShortenedUrl()));
            }
        }
    }

    @Override
    public void onXButtonClick(OpenGroupOrderCartItem orderCartItem) {
        OpenGroupOrderCart orderCart = orderCartItem.getOrderCart();
        // Nothing happens without a signed-in user. The creator is offered deletion of the whole
        // group cart. Any other user is offered deletion of the first order whose consumer id
        // matches theirs; if no order matches, no dialog appears.
        if (userManager.getCurrentUser() != null) {
            if (!orderCart.isOrderCartCreator(userManager.getCurrentUser())) {
                for (OpenGroupOrderCart.StoreOrderCart.Order order : orderCart.getOrders()) {
                    if (order.getConsumer().getId() == userManager.getCurrentUser().id) {
                        view.showDeleteOrderDialog(context.getString(R.string.delete_order_dialog_title),
                                context.getString(R.string.delete_order_dialog_content), order.getId(), orderCartItem);
                        return;
                    }
                }
            } else {
                view.showDeleteGroupOrderCartDialog(context.getString(R.string.delete_group_order_cart_dialog_title),
                        context.getString(R.string.delete_group_order_cart_dialog_content), orderCartItem);
            }
        }
    }

    public void onDeleteOrderDialogPositiveClick(int orderId, OpenGroupOrderCartItem openGroupOrderCartItem) {
        // The delete runs on the provider's io scheduler and reports back on the ui scheduler. The
        // Disposable is collected in the shared disposables alongside the presenter's other
        // subscriptions.
        recentOrdersManager.deleteOrder(orderId)
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new CompletableObserver() {
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        view.showLoadingIndicator(false);
                    }

                    @Override
                    public void onComplete() {
                        updateOpenGroupOrderList(openGroupOrderCartItem);
                        view.showToast(context.getString(R.string.order_deleted_toast_success_message));
                        view.hideLoadingIndicator();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoadingIndicator();
                        // An IOException shows the generic delete-failed toast. An HttpException
                        // shows the server's message, with that toast as the fallback. Any other
                        // error is rethrown as OnErrorNotImplementedException.
                        if (e instanceof IOException) {
                            // handle network error
                            view.showToast(context.getString(R.string.order_deleted_toast_error_message));
                        } else if (e instanceof HttpException) {
                            // handle response error
                            String defaultErrorMessage = context.getString(R.string.order_deleted_toast_error_message);
                            view.showToast(RetrofitUtils.getResponseError(((HttpException) e).response(), defaultErrorMessage));
                        } else {
                            // handle unknown error
                            throw new OnErrorNotImplementedException(e);
                        }
                    }
                });
    }

    public void onDeleteGroupOrderCartDialogPositiveClick(OpenGroupOrderCartItem openGroupOrderCartItem) {
        // Deletes the whole cart by its id. Unlike order deletion, this shows no loading
        // indicator, and every error gets the same toast.
        recentOrdersManager.deleteGroupOrderCart(openGroupOrderCartItem.getOrderCart().getId())
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new CompletableObserver() {
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onComplete() {
                        updateOpenGroupOrderList(openGroupOrderCartItem);
                        view.showToast(context.getString(R.string.group_order_deleted_toast_success_message));
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showToast(context.getString(R.string.group_order_deleted_toast_error_message));
                    }
                });
    }

    /**
     * Patches the screen after a successful delete. The cart is removed from the cached data and
     * its row from the adapter, so data must already be set by onDataFetched.
     */
    private void updateOpenGroupOrderList(OpenGroupOrderCartItem openGroupOrderCartItem) {
        data.openGroupOrderCarts.remove(openGroupOrderCartItem.getOrderCart());
        view.removeAdapterItem(openGroupOrderCartItem);

        // add back group order cart 3 into list if current data size is larger than 2
        if (data.openGroupOrderCarts.size() >= 3) {
            OpenGroupOrderCartItem groupOrderCartItem = new OpenGroupOrderCartItem(userManager.getCurrentUser(),
                    data.openGroupOrderCarts.get(2), this);
            view.insertAdapterItem(groupOrderCartItem, 3);
        } else if (data.openGroupOrderCarts.isEmpty()) {
            view.removeAdapterItem(openGroupOrdersHeaderItem);
        }
    }
}
