/*
 * Fetches a post-checkout order cart by its cart id and passes the result to the receipt view. The
 * overridden hooks cover three outcomes: a successful response, whose body goes to refreshUi; an
 * error response, whose HTTP message is shown; and a network failure, which shows a local timeout
 * string. setData must run before the fetch starts, because getObservableForData reads orderCartId
 * when it builds the request.
 */
package com.dd.doordash.postcheckout;

import android.content.Context;

import com.dd.doordash.base.models.PostCheckoutOrderCart;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.utils.OrderCartApiUtils;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;
import com.pridatro.food.pax.R;

import io.reactivex.Single;

import javax.inject.Inject;

import retrofit2.Response;

public class PostCheckoutReceiptPresenterV2 extends BaseRxDataFetcherPresenter<Response<PostCheckoutOrderCart>, PostCheckoutReceiptContract.View> implements PostCheckoutReceiptContract.Presenter {

    private String orderCartId;
    private Context context;

    ConsumerApi.OrderCartApi orderCartApi;

    @Inject
    public PostCheckoutReceiptPresenterV2(BaseProvider baseProvider, Context context, ConsumerApi.OrderCartApi api) {
        super(baseProvider);
        this.orderCartApi = api;
        this.context = context;
    }

    @Override
    public void setData(String orderCartId) {
        // Without this call, getObservableForData sends a null id.
        this.orderCartId = orderCartId;
    }

    @Override
    protected void onDataFetched(Response<PostCheckoutOrderCart> response, long timeToFetchInMs) {
        view.refreshUi(response.body());
    }

    @Override
    protected void onDataFetchResponseError(Response response) {
        view.showFetchOrderCartFailMessage(response.message());
    }

    @Override
    protected void onDataFetchNetworkError() {
        // A network failure carries no server message, so a string from the app's resources is
        // shown instead.
        view.showFetchOrderCartFailMessage(context.getString(R.string.generic_timeout_message));
    }

    @Override
    protected Single<Response<PostCheckoutOrderCart>> getObservableForData() {
        // The request is built anew on each call from the current orderCartId, with the params
        // OrderCartApiUtils creates for the argument 3.
        return orderCartApi.getPostCheckoutOrderCart(orderCartId, OrderCartApiUtils.createOrderCartParams(3));
    }
}
