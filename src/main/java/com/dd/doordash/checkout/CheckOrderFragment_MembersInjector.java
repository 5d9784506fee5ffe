/*
 * Static setters that assign each injected dependency straight into CheckOrderFragment's
 * package-private fields. This works because both classes share a package.
 */
package com.dd.doordash.checkout;

import com.dd.doordash.network.managers.PriceManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.presenters.CheckOrderPresenter;

import javax.inject.Provider;

public final class CheckOrderFragment_MembersInjector {
    private Provider<UserManager> userManagerProvider;

    private Provider<PriceManager> priceManagerProvider;

    private Provider<CheckOrderPresenter> checkOrderPresenterProvider;

    /**
     * Plain field assignment with no check; a null argument leaves the fragment with a null
     * manager.
     */
    public static void injectUserManager(CheckOrderFragment instance, UserManager userManager) {
        instance.userManager = userManager;
    }

    public static void injectPriceManager(CheckOrderFragment instance, PriceManager priceManager) {
        instance.priceManager = priceManager;
    }

    public static void injectCheckOrderPresenter(CheckOrderFragment instance, CheckOrderPresenter checkOrderPresenter) {
        instance.checkOrderPresenter  = checkOrderPresenter;
    }
}
