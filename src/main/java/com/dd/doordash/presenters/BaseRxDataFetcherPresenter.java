/*
 * Runs one data fetch on each subscribe. The subclass supplies the Single, which runs on the io
 * scheduler and reports on the ui scheduler to onDataFetched, onDataFetchNetworkError or
 * onDataFetchResponseError. The view must be set before subscribe, because onSubscribe and
 * doFinally both call it.
 */
package com.dd.doordash.presenters;

import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.utils.SingleNetworkObserver;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import retrofit2.Response;

public abstract class BaseRxDataFetcherPresenter<T, V extends BaseRxDataFetcherPresenter.DataFetcherView> extends BaseRxPresenter {
	protected V view;
	/**
	 * Set in onSubscribe, so the elapsed time counts from subscription, not from
	 * getObservableForData.
	 */
	private long startFetchTime;

	public BaseRxDataFetcherPresenter(BaseProvider baseProvider) {
		super(baseProvider);
	}

	public void setView(V view) {
		this.view = view;
	}

	@Override
	public void subscribe() {
		Single<T> dataObservable = getObservableForData();

		// doFinally hides the indicator after success, error or disposal. Subclasses that also
		// hide it in their callbacks cause two calls.
		dataObservable.subscribeOn(baseProvider.io()).observeOn(baseProvider.ui()).doFinally(() -> {
			BaseRxDataFetcherPresenter.this.view.hideLoadingIndicator();
		}).subscribe(new SingleNetworkObserver<T>() {
			@Override
			protected void onSuperSuccess(T data) {
				// Subscribing at 1000 ms and succeeding at 1350 ms passes 350.
				long timeMillis = System.currentTimeMillis() - startFetchTime;
				BaseRxDataFetcherPresenter.this.onDataFetched(data, timeMillis);
			}

			@Override
			protected void onNetworkError(IOException e) {
				BaseRxDataFetcherPresenter.this.onDataFetchNetworkError();
			}

			@Override
			protected void onResponseError(Response response, String errorCodeString) {
				BaseRxDataFetcherPresenter.this.onDataFetchResponseError(response);
			}

			@Override
			protected void onComplete() {
			}

			@Override
			public void onSubscribe(Disposable d) {
				BaseRxDataFetcherPresenter.this.disposables.add(d);
				if (BaseRxDataFetcherPresenter.this.showLoadingIndicatorWhileFetching()) {
					BaseRxDataFetcherPresenter.this.view.showLoadingIndicator(false);
				}

				startFetchTime = System.currentTimeMillis();
			}
		});

	}

	/**
	 * Subclasses return false to fetch without showing the indicator; doFinally still hides it at
	 * the end.
	 */
	protected boolean showLoadingIndicatorWhileFetching() {
		return true;
	}

	protected abstract Single<T> getObservableForData();
	protected abstract void onDataFetched(T data, long time);
	protected abstract void onDataFetchResponseError(Response response);
	protected abstract void onDataFetchNetworkError();

	public interface DataFetcherView {
		void showLoadingIndicator(boolean disabled);
		void hideLoadingIndicator();
	}

}
