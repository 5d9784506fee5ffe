package com.dd.doordash.menu.food;

import javax.inject.Provider;

/**
 * Static setter that assigns the injected field directly, so that field cannot be private and
 * must stay visible within this package.
 */
public final class FoodMenuPopularItemsFragment_MembersInjector {
    private Provider<FoodMenuPopularItemsContract.Presenter> presenterProvider;

    public static void injectPresenter(FoodMenuPopularItemsFragment instance, FoodMenuPopularItemsContract.Presenter presenter) {
        instance.presenter = presenter;
    }
}
