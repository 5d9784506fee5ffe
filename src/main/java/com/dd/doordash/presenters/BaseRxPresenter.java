/*
 * Holds the scheduler provider and a composite of subscriptions shared by subclasses. unsubscribe
 * clears the composite, disposing pending work while keeping it usable for a later subscribe.
 */
package com.dd.doordash.presenters;

import com.dd.doordash.network.presenters.BaseProvider;

import io.reactivex.SingleTransformer;
import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseRxPresenter implements Presenter {
	static final SingleTransformer singleTransformer = BaseRxPresenterSingleTransformer.INSTANCE;

	protected BaseProvider baseProvider;
	protected CompositeDisposable disposables;

	public BaseRxPresenter(BaseProvider baseProvider) {
		this.baseProvider = baseProvider;
		this.disposables = new CompositeDisposable();
	}

	@Override
	public void unsubscribe() {
		this.disposables.clear();
	}
}
