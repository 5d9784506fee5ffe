/*
 * Shows a nested item page. The inherited subscribe fetches data for the constructor's store and
 * item ids through the manager, and onDataFetched binds its domain model to the view.
 * onNestedPageVisit loads the same kind of model straight from the store API, using ids passed by
 * the caller. Both paths hide the loading indicator on success or failure, and both add their
 * subscriptions to the shared disposables.
 */
package com.dd.doordash.presenters;

import com.dd.doordash.base.models.NestedItem;
import com.dd.doordash.item.AddNestedItemContract;
import com.dd.doordash.item.AddNestedItemManager;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.StoreApiParamsProvider;
import com.dd.doordash.network.presenters.BaseProvider;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import retrofit2.Response;

public class AddNestedItemPresenter extends BaseRxDataFetcherPresenter<AddNestedItemContract.Data, AddNestedItemContract.View> implements AddNestedItemContract.Presenter {
	/**
	 * Starts as an empty Data and is replaced by each successful fetch. It is package-private, so
	 * code in the same package can read it.
	 */
	AddNestedItemContract.Data data;
	private AddNestedItemManager addNestedItemManager;
	private final int storeId;
	private final int itemId;
	private ConsumerApi.StoreApi storeApi;

	public AddNestedItemPresenter(AddNestedItemManager addNestedItemManager, BaseProvider provider, ConsumerApi.StoreApi storeApi, int storeId, int itemId) {
		super(provider);
		this.addNestedItemManager = addNestedItemManager;
		this.data = new AddNestedItemContract.Data();
		this.storeApi = storeApi;
		this.storeId = storeId;
		this.itemId = itemId;
	}

	@Override
	protected void onDataFetched(AddNestedItemContract.Data data, long time) {
		this.data = data;
		view.bindNestedItem(data.storeItem.getNestedItemDomainModel());
		view.hideLoadingIndicator();
	}

	@Override
	protected void onDataFetchResponseError(Response response) {
		view.hideLoadingIndicator();
	}

	@Override
	protected void onDataFetchNetworkError() {
		view.hideLoadingIndicator();
	}

	@Override
	protected Single<AddNestedItemContract.Data> getObservableForData() {
		// Uses the ids fixed at construction, not the ids later passed to onNestedPageVisit.
		return addNestedItemManager.getObservableForData(storeId, itemId);
	}

	@Override
	public void onNestedPageVisit(int storeId, int itemId) {
		// The parameters shadow the fields of the same names. The request runs on the io scheduler
		// and the callbacks run on the ui scheduler.
		storeApi.getStoreItemExtraOptions(storeId, itemId, StoreApiParamsProvider.getStoreItemExtraOptionsApiParams())
				.subscribeOn(baseProvider.io())
				.observeOn(baseProvider.ui())
				.subscribe(new SingleObserver<NestedItem>() {
					@Override
					public void onSubscribe(Disposable d) {
						// Added to the shared disposables, so unsubscribe disposes this request
						// and its callbacks stop.
						disposables.add(d);
					}

					@Override
					public void onSuccess(NestedItem nestedItem) {
						view.bindNestedItem(nestedItem.getNestedItemDomainModel());
						view.hideLoadingIndicator();
					}

					@Override
					public void onError(Throwable e) {
						// An error only hides the indicator, and the view keeps whatever it last
						// bound.
						view.hideLoadingIndicator();
					}
				});
	}
}
