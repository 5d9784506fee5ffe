package com.dd.doordash.explore.alcohol;

import javax.inject.Provider;

/**
 * Static setter that assigns the injected field directly, so that field cannot be private and
 * must stay visible within this package.
 */
public final class AlcoholExploreFragment_MembersInjector {
    private Provider<AlcoholExploreContract.Presenter> presenterProvider;

    public static void injectPresenter(AlcoholExploreFragment instance, AlcoholExploreContract.Presenter presenter) {
        instance.presenter = presenter;
    }
}
