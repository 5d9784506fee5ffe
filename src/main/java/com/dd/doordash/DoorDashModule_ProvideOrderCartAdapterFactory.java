/*
 * Supplies an OrderCartAdapter assembled by the module's provideOrderCartAdapter from a Context,
 * PriceManager, EventHandler, UserManager and ExperimentManager. The factory stores the module and
 * five providers at construction. get() resolves all five on every call and passes them through in
 * that order, while the static proxy method takes the five values directly. Either way, a null
 * adapter is turned into a NullPointerException with the fixed message.
 */
package com.dd.doordash;

import android.content.Context;

import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.PriceManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.ordercart.OrderCartAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideOrderCartAdapterFactory
    implements Factory<OrderCartAdapter> {
  /**
   * None of these references is checked when it is stored, so a null provider only fails once
   * get() dereferences it.
   */
  private DoorDashModule module;

  private Provider<Context> contextProvider;

  private Provider<PriceManager> priceManagerProvider;

  private Provider<EventHandler> eventHandlerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  public DoorDashModule_ProvideOrderCartAdapterFactory(
      DoorDashModule module,
      Provider<Context> contextProvider,
      Provider<PriceManager> priceManagerProvider,
      Provider<EventHandler> eventHandlerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ExperimentManager> experimentManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.priceManagerProvider = priceManagerProvider;
    this.eventHandlerProvider = eventHandlerProvider;
    this.userManagerProvider = userManagerProvider;
    this.experimentManagerProvider = experimentManagerProvider;
  }

  /**
   * Returns the Factory interface type, so callers can only call get() on the result. It forwards
   * straight to the constructor.
   */
  public static Factory<OrderCartAdapter> create(
      DoorDashModule module,
      Provider<Context> contextProvider,
      Provider<PriceManager> priceManagerProvider,
      Provider<EventHandler> eventHandlerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ExperimentManager> experimentManagerProvider) {
    return new DoorDashModule_ProvideOrderCartAdapterFactory(
        module,
        contextProvider,
        priceManagerProvider,
        eventHandlerProvider,
        userManagerProvider,
        experimentManagerProvider);
  }

  @Override
  public OrderCartAdapter get() {
    // The context is resolved first and the experiment manager last. Each get() repeats all five
    // lookups and the module call, because nothing is kept between calls.
    return Preconditions.checkNotNull(
        module.provideOrderCartAdapter(
            contextProvider.get(),
            priceManagerProvider.get(),
            eventHandlerProvider.get(),
            userManagerProvider.get(),
            experimentManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Caller-supplied values go straight to the module method without any null checks of their own.
   */
  public static OrderCartAdapter proxyProvideOrderCartAdapter(
      DoorDashModule instance,
      Context context,
      PriceManager priceManager,
      EventHandler eventHandler,
      UserManager userManager,
      ExperimentManager experimentManager) {
    return Preconditions.checkNotNull(
        instance.provideOrderCartAdapter(
            context, priceManager, eventHandler, userManager, experimentManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
