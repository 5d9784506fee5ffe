package com.dd.doordash.presenters;

import android.content.Context;

import com.dd.doordash.base.models.DDLocation;
import com.dd.doordash.base.models.PostCheckoutOrderCart;
import com.dd.doordash.network.RetrofitUtils;
import com.dd.doordash.network.clients.SupportApi;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.PostCheckoutOrderMonitor;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.utils.NetworkException;
import com.dd.doordash.views.BaseView;

/**
 * Base of the presenters that follow one order through the shared PostCheckoutOrderMonitor.
 * subscribe starts (or joins) the monitor for the cart id and hands every (order cart, dasher
 * location) update to handleOrderCartUpdate. setView and setCartId must be called before subscribe.
 */
public abstract class PostCheckoutPresenter<T extends BaseView> extends BaseRxPresenter {

    protected T view;
    protected Context context;
    protected PostCheckoutOrderMonitor orderMonitor;
    protected SupportApi.Api supportApi;
    protected ExperimentManager experimentManager;
    protected String cartId;

    public PostCheckoutPresenter(BaseProvider baseProvider, Context context, PostCheckoutOrderMonitor orderMonitor,
                                 SupportApi.Api supportApi, ExperimentManager experimentManager) {
        super(baseProvider);
        this.context = context;
        this.orderMonitor = orderMonitor;
        this.supportApi = supportApi;
        this.experimentManager = experimentManager;
    }

    public void setView(T view) {
        this.view = view;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    @Override
    public void subscribe() {
        // Progress shows until the first update arrives or the monitor fails.
        view.showProgress(null);
        disposables.add(orderMonitor.monitorOrderWithDasherLocation(cartId)
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(orderCartAndLocation -> {
                    view.hideProgress();
                    handleOrderCartUpdate(orderCartAndLocation.first, orderCartAndLocation.second);
                }, throwable -> {
                    view.hideProgress();
                    // A failed cart response reaches here wrapped in a NetworkException.
                    if (throwable instanceof NetworkException) {
                        view.showError(RetrofitUtils.getResponseError(((NetworkException) throwable).getResponse(),
                                RetrofitUtils.extractErrorMessage(context, throwable)));
                    } else {
                        view.showError(RetrofitUtils.extractErrorMessage(context, throwable));
                    }
                }));
    }

    /**
     * Called on the UI thread with each update of the followed order. The location is null when
     * the dasher's position is not known.
     */
    protected abstract void handleOrderCartUpdate(PostCheckoutOrderCart orderCart, DDLocation location);
}
