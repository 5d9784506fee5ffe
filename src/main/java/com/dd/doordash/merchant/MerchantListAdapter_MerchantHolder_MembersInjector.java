/*
 * Puts five services into a store row of the plain store list: an event handler, a context, and
 * the user, price and experiment managers. Each goes straight into a field of the holder.
 * MerchantHolder declares no fields of its own, so these fields come from MerchantFlexibleHolder
 * or one of its superclasses.
 */
package com.dd.doordash.merchant;

import android.content.Context;

import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.PriceManager;
import com.dd.doordash.network.managers.UserManager;

import javax.inject.Provider;

/**
 * Static setters that assign each injected field directly. They rely on the fields being visible
 * within this package.
 */
public final class MerchantListAdapter_MerchantHolder_MembersInjector {

  private Provider<EventHandler> eventHandlerProvider;

  private Provider<Context> contextProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<PriceManager> priceManagerProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  /**
   * Each setter only assigns. A null argument is stored as given, and a second call replaces the
   * earlier value. The five setters write separate fields, so they may run in any order.
   */
  public static void injectEventHandler(MerchantListAdapter.MerchantHolder instance,
      EventHandler eventHandler) {
    instance.eventHandler = eventHandler;
  }

  public static void injectContext(MerchantListAdapter.MerchantHolder instance,
      Context context) {
    instance.context = context;
  }

  public static void injectUserManager(MerchantListAdapter.MerchantHolder instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectPriceManager(MerchantListAdapter.MerchantHolder instance,
      PriceManager priceManager) {
    instance.priceManager = priceManager;
  }

  public static void injectExperimentManager(MerchantListAdapter.MerchantHolder instance,
      ExperimentManager experimentManager) {
    instance.experimentManager = experimentManager;
  }
}
