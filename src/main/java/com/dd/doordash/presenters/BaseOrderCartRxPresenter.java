/*
 * Fetches the order cart when subscribed and passes it to a view set through setBaseOrderCartView,
 * which must be set before subscribe. The request runs on the io scheduler and the result arrives
 * on the ui scheduler. Network and response errors are ignored, so the view hears nothing on
 * failure.
 */
package com.dd.doordash.presenters;

import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.repositories.OrderCartRepository;
import com.dd.doordash.network.utils.SingleNetworkObserver;

import io.reactivex.disposables.Disposable;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;

public class BaseOrderCartRxPresenter extends BaseRxPresenter {
	private BaseOrderCartView orderCartView;
	/**
	 * Protected so subclasses can make their own cart calls.
	 */
	protected OrderCartRepository orderCartRepository;

	@Inject
	public BaseOrderCartRxPresenter(BaseProvider provider, OrderCartRepository orderCartRepository) {
		super(provider);
		this.orderCartRepository = orderCartRepository;
	}

	public void setBaseOrderCartView(BaseOrderCartView orderCartView) {
		this.orderCartView = orderCartView;
	}

	@Override
	public void subscribe() {
		fetchOrderCart();
	}

	private void fetchOrderCart() {
		orderCartRepository.getOrderCartNoCache(0)
				.subscribeOn(baseProvider.io())
				.observeOn(baseProvider.ui())
				.subscribe(getOrderCartObserver());
	}

	/**
	 * Protected so subclasses can replace how the cart result is handled. Each call builds a new
	 * observer.
	 */
	protected SingleNetworkObserver<OrderCartV2> getOrderCartObserver() {
		return new SingleNetworkObserver<OrderCartV2>() {

			@Override
			public void onSuperSuccess(OrderCartV2 orderCart) {
				orderCartView.orderCartFetched(orderCart);
			}

			@Override
			public void onNetworkError(IOException e) {

			}

			@Override
			public void onResponseError(Response response, String errorCodeString) {

			}

			@Override
			public void onComplete() {

			}

			@Override
			public void onSubscribe(Disposable d) {
				// Joins the shared disposables, so unsubscribe cancels the fetch.
				disposables.add(d);
			}
		};
	}

	public interface BaseOrderCartView {
		void orderCartFetched(OrderCartV2 orderCart);
	}
}
