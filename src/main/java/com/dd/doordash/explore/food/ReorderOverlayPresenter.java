/*
 * Loads the user's reorderable carts, shows them as swipeable cards starting at the cart chosen by
 * the caller, and handles the reorder, full-menu and close actions. setView records the starting
 * cart id, and the fetch hooks supply the request and handle its result or errors. onDataFetched
 * stores the cart list that both card click handlers index by position, so those clicks rely on a
 * completed fetch. Either fetch error shows a toast and closes the overlay. A reorder request is
 * added to the shared disposables and reports back through the view.
 */
package com.dd.doordash.explore.food;

import android.content.Context;

import com.dd.doordash.appsflyer.GrabAnalyticsTracker;
import com.dd.doordash.base.models.ReorderDetailedStoreOrderCart;
import com.dd.doordash.base.models.ReorderStoreOrderCartResponse;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.RetrofitUtils;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;
import com.pridatro.food.pax.R;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Presenter for the reorder overlay
 */
public class ReorderOverlayPresenter extends BaseRxDataFetcherPresenter<List<ReorderDetailedStoreOrderCart>, ReorderOverlayContract.View>
        implements ReorderOverlayContract.Presenter {

    private final Context context;

    private final ConsumerApi.OrderCartApi orderCartApi;
    private final GrabAnalyticsTracker grabAnalyticsTracker;
    /**
     * Filled only by onDataFetched; the card click handlers read it by position, so it must hold
     * the list the view was given.
     */
    private List<ReorderDetailedStoreOrderCart> reorderDetailedStoreOrderCarts;
    /**
     * Cart id passed to setView; onDataFetched uses it to choose the first card shown.
     */
    private String initialCartId;

    @Inject
    public ReorderOverlayPresenter(BaseProvider baseProvider, Context context, ConsumerApi.OrderCartApi orderCartApi, GrabAnalyticsTracker grabAnalyticsTracker) {
        super(baseProvider);

        this.context = context;
        this.orderCartApi = orderCartApi;
        this.grabAnalyticsTracker = grabAnalyticsTracker;
    }

    @Override
    protected void onDataFetched(List<ReorderDetailedStoreOrderCart> reorderDetailedStoreOrderCarts, long timeOfRequest) {
        this.reorderDetailedStoreOrderCarts = reorderDetailedStoreOrderCarts;
        // Defaults to the first card when no cart id matches, including when initialCartId is
        // null. For example, carts A, B, C with initialCartId "B" give position 1.
        int initialCardPosition = 0;
        for (int i = 0; i < this.reorderDetailedStoreOrderCarts.size(); i++) {
            if (this.reorderDetailedStoreOrderCarts.get(i).getStoreOrderCartId().equals(initialCartId)) {
                initialCardPosition = i;
                break;
            }
        }
        view.showReorderableCards(reorderDetailedStoreOrderCarts, initialCardPosition);
    }

    @Override
    protected void onDataFetchResponseError(Response response) {
        // The generic message is the fallback passed to getResponseError; the overlay closes after
        // either kind of fetch error.
        view.showErrorMessageToast(RetrofitUtils.getResponseError(response, context.getString(R.string.generic_error_message)));
        view.dismissOverlay();
    }

    @Override
    protected void onDataFetchNetworkError() {
        view.showErrorMessageToast(context.getString(R.string.generic_timeout_message));
        view.dismissOverlay();
    }

    @Override
    protected Single<List<ReorderDetailedStoreOrderCart>> getObservableForData() {
        Map<String, Object> apiParams = ReorderDetailedStoreOrderCart.API_PARAMS;
        apiParams.put("can_preorder", true);
        return orderCartApi.getReorderableDetailedOrderCarts(apiParams);
    }

    @Override
    public void onReorderCardClick(int position) {
        ReorderDetailedStoreOrderCart reorderDetailedStoreOrderCart = reorderDetailedStoreOrderCarts.get(position);
        // Reorders the tapped card's cart with an empty parameter map. The request runs on
        // baseProvider's io scheduler and its result is delivered on the ui scheduler, so the view
        // calls below happen there.
        orderCartApi.reorderCart(reorderDetailedStoreOrderCart.getStoreOrderCartId(), new HashMap<>())
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new SingleObserver<ReorderStoreOrderCartResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to the presenter's disposables so this request is cleared together
                        // with its other subscriptions.
                        disposables.add(d);
                        view.showLoadingIndicator(false);
                    }

                    @Override
                    public void onSuccess(ReorderStoreOrderCartResponse reorderStoreOrderCartResponse) {
                        // Error handling happens only when both type and message are present.
                        // PARTIAL shows the message, closes the overlay and opens the cart; ALL
                        // shows a dialog and leaves the overlay open; any other type only hides
                        // the loading indicator.
                        if (reorderStoreOrderCartResponse.getErrorType() != null && reorderStoreOrderCartResponse.getErrorMessage() != null) {
                            switch(reorderStoreOrderCartResponse.getErrorType()) {
                                case "PARTIAL":
                                    view.showErrorMessageToast(reorderStoreOrderCartResponse.getErrorMessage());
                                    view.dismissOverlay();
                                    view.goToOrderCart();
                                    break;
                                case "ALL":
                                    view.showReorderFullErrorDialog(reorderStoreOrderCartResponse.getErrorMessage());
                                    break;
                            }
                        } else {
                            // With no error the cart screen opens and the overlay closes.
                            view.goToOrderCart();
                            view.dismissOverlay();
                        }
                        view.hideLoadingIndicator();
                    }

                    @Override
                    public void onError(Throwable error) {
                        // On a failed request the overlay stays open, the error message is shown
                        // as a toast and the loading indicator is hidden.
                        view.showErrorMessageToast(RetrofitUtils.extractErrorMessage(context, error, context.getString(R.string.reorder_error_message)));
                        view.hideLoadingIndicator();
                    }
                });

        // Tracked right after the request is started, so the event is sent whether or not the
        // reorder succeeds.
        grabAnalyticsTracker.trackEvent("add_to_cart", null);
    }

    @Override
    public void onXButtonClick() {
        view.dismissOverlay();
    }

    @Override
    public void setView(ReorderOverlayContract.View view, String cartId) {
        // The view is attached first, then the starting cart id is kept for the next
        // onDataFetched.
        super.setView(view);
        this.initialCartId = cartId;
    }

    @Override
    public void onFullMenuButtonClick(int position) {
        // Opens the menu of the tapped card's store, then closes the overlay.
        ReorderDetailedStoreOrderCart reorderDetailedStoreOrderCart = reorderDetailedStoreOrderCarts.get(position);
        view.goToStoreMenu(reorderDetailedStoreOrderCart.getStoreId());
        view.dismissOverlay();
    }
}
