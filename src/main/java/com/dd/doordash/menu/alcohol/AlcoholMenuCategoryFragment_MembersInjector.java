package com.dd.doordash.menu.alcohol;

import javax.inject.Provider;

/**
 * Static setter that assigns the injected field directly, so that field cannot be private and
 * must stay visible within this package.
 */
public final class AlcoholMenuCategoryFragment_MembersInjector {
    private Provider<AlcoholMenuCategoryContract.Presenter> presenterProvider;

    public static void injectPresenter(AlcoholMenuCategoryFragment instance, AlcoholMenuCategoryContract.Presenter presenter) {
        instance.presenter = presenter;
    }
}
