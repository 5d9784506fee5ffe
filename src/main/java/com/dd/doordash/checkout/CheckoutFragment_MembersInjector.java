/*
 * Static methods, one per dependency, each assigning a supplied object straight into the matching
 * field of a CheckoutFragment. The fields must be visible in this package for that to compile. No
 * method checks its argument, so a null is stored as given. The class also declares javax.inject
 * Provider fields, one per dependency type.
 */
package com.dd.doordash.checkout;

import com.dd.doordash.adapters.CheckoutDeliveryTimesAdapter;
import com.dd.doordash.base.helpers.ModelHelper;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.PriceManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.presenters.CheckoutPresenter;
import com.dd.doordash.utils.SurgeHelper;

import javax.inject.Provider;

public final class CheckoutFragment_MembersInjector {
  /**
   * Overwrites any value already in the field, so a second call leaves the later object in place.
   */
  public static void injectPriceManager(CheckoutFragment instance, PriceManager priceManager) {
    instance.priceManager = priceManager;
  }

  public static void injectCheckoutPresenter(
      CheckoutFragment instance, CheckoutPresenter checkoutPresenter) {
    instance.checkoutPresenter = checkoutPresenter;
  }

  public static void injectCheckoutRepository(
      CheckoutFragment instance, CheckoutRepository checkoutRepository) {
    instance.checkoutRepository = checkoutRepository;
  }

  public static void injectSurgeHelper(CheckoutFragment instance, SurgeHelper surgeHelper) {
    instance.surgeHelper = surgeHelper;
  }

  public static void injectCheckoutDeliveryTimesAdapter(
      CheckoutFragment instance,
      CheckoutDeliveryTimesAdapter checkoutDeliveryTimesAdapter) {
    instance.checkoutDeliveryTimesAdapter = checkoutDeliveryTimesAdapter;
  }

  /**
   * A Provider returns an instance of its type on each call to get().
   */
  private Provider<AccountManager> accountManagerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<CheckoutDeliveryTimesAdapter> checkoutDeliveryTimesAdapterProvider;

  private Provider<PriceManager> priceManagerProvider;

  private Provider<CheckoutPresenter> checkoutPresenterProvider;

  private Provider<EventHandler> eventHandlerProvider;

  private Provider<ModelHelper> modelHelperProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<CheckoutRepository> checkoutRepositoryProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  private Provider<SurgeHelper> surgeHelperProvider;

}
