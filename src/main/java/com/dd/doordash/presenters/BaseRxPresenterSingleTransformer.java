/*
 * Passes each Single through unchanged. The private constructor leaves INSTANCE, also reached as
 * BaseRxPresenter.singleTransformer, as the only instance.
 */
package com.dd.doordash.presenters;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

final class BaseRxPresenterSingleTransformer implements SingleTransformer {
	static final SingleTransformer INSTANCE = new BaseRxPresenterSingleTransformer();

	private BaseRxPresenterSingleTransformer() {
	}

	@Override
	public SingleSource apply(Single upstream) {
		return upstream;
	}
}
