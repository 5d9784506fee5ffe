package com.dd.doordash.merchant;

import javax.inject.Provider;

/**
 * Static setter that assigns the injected field directly, so that field cannot be private and
 * must stay visible within this package.
 */
public final class MerchantListFragmentV2_MembersInjector {
    private Provider<MerchantListContract.Presenter> presenterProvider;

    public static void injectPresenter(MerchantListFragmentV2 instance, MerchantListContract.Presenter presenter) {
        instance.presenter = presenter;
    }
}
