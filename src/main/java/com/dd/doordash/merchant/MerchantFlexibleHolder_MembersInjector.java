/*
 * Assigns MerchantFlexibleHolder's injected fields one at a time through static methods, each
 * storing the passed value directly on the instance with no checks. The methods are independent,
 * so they may run in any order. A field that no call sets keeps its earlier value.
 */
package com.dd.doordash.merchant;

import android.content.Context;

import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.PriceManager;
import com.dd.doordash.network.managers.UserManager;

import javax.inject.Provider;

public final class MerchantFlexibleHolder_MembersInjector {

  private Provider<EventHandler> eventHandlerProvider;

  private Provider<Context> contextProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<PriceManager> priceManagerProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  public static void injectEventHandler(MerchantFlexibleHolder instance,
      EventHandler eventHandler) {
    // A direct field write works because the field is protected and this class shares the holder's
    // package.
    instance.eventHandler = eventHandler;
  }

  public static void injectContext(MerchantFlexibleHolder instance,
      Context context) {
    instance.context = context;
  }

  public static void injectUserManager(MerchantFlexibleHolder instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectPriceManager(MerchantFlexibleHolder instance,
      PriceManager priceManager) {
    instance.priceManager = priceManager;
  }

  public static void injectExperimentManager(MerchantFlexibleHolder instance,
      ExperimentManager experimentManager) {
    instance.experimentManager = experimentManager;
  }
}
