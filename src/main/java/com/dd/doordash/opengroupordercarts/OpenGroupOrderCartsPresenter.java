/*
 * Loads the user's open group order carts and handles taps on them for the open carts screen. The
 * base data fetcher presenter calls getObservableForData on subscribe, then routes the result to
 * onDataFetched or to an error hook. onDataFetched caches the Data and wraps each cart in an
 * OpenGroupOrderCartItem that reports clicks back here. Tapping a row records the cart hash and
 * opens a food or alcohol menu, and the X button leads through a confirmation dialog in the
 * fragment to a delete call back here. A successful delete removes the row locally without
 * refetching.
 */
package com.dd.doordash.opengroupordercarts;

import android.content.Context;

import com.dd.doordash.base.models.OpenGroupOrderCart;
import com.dd.doordash.base.utils.Utils;
import com.dd.doordash.network.RetrofitUtils;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;
import com.dd.doordash.recentorders.OpenGroupOrderCartItem;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class OpenGroupOrderCartsPresenter extends BaseRxDataFetcherPresenter<OpenGroupOrderCartsContract.Data, OpenGroupOrderCartsContract.View> implements OpenGroupOrderCartsContract.Presenter, OpenGroupOrderCartItem.OpenGroupOrderCartItemClickListener
{

    /**
     * Null until the first successful fetch; it controls the loading indicator and is otherwise
     * only overwritten.
     */
    private OpenGroupOrderCartsContract.Data data;
    private OpenGroupOrderCartsManager manager;
    private Context context;
    private UserManager userManager;

    @Inject
    public OpenGroupOrderCartsPresenter(BaseProvider provider, Context context, OpenGroupOrderCartsManager manager, UserManager userManager)
    {
        super(provider);
        this.context = context;
        this.manager = manager;
        this.userManager = userManager;
    }

    @Override
    protected boolean showLoadingIndicatorWhileFetching()
    {
        // Only the first fetch shows the spinner; refetches on later resumes keep the current list
        // visible while loading.
        return data == null;
    }

    @Override
    protected void onDataFetched(OpenGroupOrderCartsContract.Data data, long timeToDecide)
    {
        this.data = data;
        List<AbstractFlexibleItem> items = new ArrayList<>();
        for (OpenGroupOrderCart openGroupOrderCart : data.openGroupOrderCarts)
        {
            // The current user is read per item, so each item gets the user signed in at fetch
            // time; this presenter is the click listener for every row.
            items.add(new OpenGroupOrderCartItem(userManager.getCurrentUser(), openGroupOrderCart, this));
        }
        view.displayOrderCartList(items);
    }

    @Override
    protected void onDataFetchResponseError(Response response)
    {
        // The empty string is the fallback passed to getResponseError for a response with no
        // parsable message.
        view.showToast(RetrofitUtils.getResponseError(response, ""));
    }

    @Override
    protected void onDataFetchNetworkError()
    {
        view.showToast(context.getString(R.string.generic_timeout_message));
    }

    @Override
    protected Single<OpenGroupOrderCartsContract.Data> getObservableForData()
    {
        return manager.getObservableForData();
    }

    @Override
    public void onOpenGroupOrderCartItemClick(OpenGroupOrderCart openGroupOrderCart)
    {
        // Rows whose first store cart or store is missing ignore taps.
        if (openGroupOrderCart.getFirstStoreOrderCart() != null && openGroupOrderCart.getFirstStoreOrderCart().getStore() != null)
        {
            // The hash is saved to the repository first and also passed as the second argument of
            // the navigation call, in the storeName position.
            manager.setGroupOrderCartHash(Utils.getHashFromGroupOrderCartShortenedUrl(openGroupOrderCart.getShortenedUrl()));
            // Routing depends only on the business name equalling "Alcohol" exactly; any other
            // name opens the food menu.
            if (openGroupOrderCart.getFirstStoreOrderCart().getStore().getBusiness().getName().equals("Alcohol"))
            {
                view.goToAlcoholStore(openGroupOrderCart.getFirstStoreOrderCart().getStore().getId(), Utils.getHashFromGroupOrderCartShortenedUrl(openGroupOrderCart.getShortenedUrl()));
            } else
            {
                view.goToFoodStore(openGroupOrderCart.getFirstStoreOrderCart().getStore().getId(), Utils.getHashFromGroupOrderCartShortenedUrl(openGroupOrderCart.getShortenedUrl()));

            }
        }
    }

    @Override
    public void onXButtonClick(OpenGroupOrderCartItem groupOrderCartItem)
    {
        OpenGroupOrderCart openGroupOrderCart = groupOrderCartItem.getOrderCart();
        // With no signed-in user the X button does nothing.
        if (userManager.getCurrentUser() != null)
        {
            // The creator deletes the whole cart, while anyone else can only delete their own
            // order in it.
            if (groupOrderCartItem.getOrderCart().isOrderCartCreator(userManager.getCurrentUser()))
            {
                String title = context.getString(R.string.delete_group_order_cart_dialog_title);
                String message = context.getString(R.string.delete_group_order_cart_dialog_content);
                view.showDeleteGroupOrderCartDialog(title, message, groupOrderCartItem);
            } else
            {
                // A participant can only delete their own order within the cart
                for (OpenGroupOrderCart.StoreOrderCart.Order order : openGroupOrderCart.getOrders())
                {
                    // Ids are compared with ==, so these are primitive ids; break stops after the
                    // first match so at most one dialog opens, and if the user has no order in the
                    // cart no dialog appears.
                    if (order.getConsumer().getId() == userManager.getCurrentUser().id)
                    {
                        String title = context.getString(R.string.delete_order_dialog_title);
                        String message = context.getString(R.string.delete_order_dialog_content);
                        view.showDeleteOrderDialog(title, message, order.getId(), groupOrderCartItem);
                        break;
                    }
                }
            }
        }

    }

    public void onDeleteOrderDialogPositiveClick(int orderId, OpenGroupOrderCartItem openGroupOrderCartItem) {
        // The delete runs on the io scheduler and its result is delivered on the ui scheduler, so
        // the view calls below run on the UI thread.
        manager.deleteOrder(orderId).subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription to the inherited disposables collection lets the
                        // base presenter dispose it along with its other subscriptions.
                        disposables.add(d);
                    }

                    @Override
                    public void onComplete() {
                        // Only the row is removed; the cached data still holds the cart until the
                        // next fetch replaces it.
                        view.removeAdapterItem(openGroupOrderCartItem);
                        String message = context.getString(R.string.order_deleted_toast_success_message);
                        view.showToast(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the row stays in place and only a toast is shown.
                        String message = context.getString(R.string.order_deleted_toast_error_message);
                        view.showToast(message);
                    }
                });
    }

    public void onDeleteGroupOrderCartDialogPositiveClick(OpenGroupOrderCartItem openGroupOrderCartItem)
    {
        // The cart is deleted by the string id of the item's own order cart, on the same io and ui
        // scheduler pattern as the order delete.
        manager.deleteGroupOrderCart(openGroupOrderCartItem.getOrderCart().getId()).subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new CompletableObserver()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        disposables.add(d);
                    }

                    @Override
                    public void onComplete()
                    {
                        // The row is removed only after the server confirms; an error leaves the
                        // list unchanged.
                        view.removeAdapterItem(openGroupOrderCartItem);
                        String message = context.getString(R.string.group_order_deleted_toast_success_message);
                        view.showToast(message);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        String message = context.getString(R.string.group_order_deleted_toast_error_message);
                        view.showToast(message);
                    }
                });
    }

}
