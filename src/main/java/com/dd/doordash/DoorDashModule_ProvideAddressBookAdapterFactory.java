/*
 * Implements Dagger's Factory for AddressBookAdapter. It keeps the module plus a Provider for each
 * of the five dependencies of provideAddressBookAdapter. A get() call pulls a value from every
 * Provider and asks the module for a new adapter. Because that binding is unscoped, repeated calls
 * yield distinct adapters.
 */
package com.dd.doordash;

import android.content.Context;

import com.dd.doordash.addressbook.AddressBookAdapter;
import com.dd.doordash.base.helpers.ModelHelper;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideAddressBookAdapterFactory
    implements Factory<AddressBookAdapter> {
  private DoorDashModule module;

  /**
   * The five Providers, one for each argument of provideAddressBookAdapter. They are stored
   * unresolved and read only when get() runs.
   */
  private Provider<Context> contextProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<EventHandler> eventHandlerProvider;

  private Provider<ModelHelper> modelHelperProvider;

  public DoorDashModule_ProvideAddressBookAdapterFactory(
      DoorDashModule module,
      Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<EventHandler> eventHandlerProvider,
      Provider<ModelHelper> modelHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.eventHandlerProvider = eventHandlerProvider;
    this.modelHelperProvider = modelHelperProvider;
  }

  /**
   * Static creation helper that passes its arguments to the constructor unchanged and in the same
   * order.
   */
  public static DoorDashModule_ProvideAddressBookAdapterFactory create(
      DoorDashModule module,
      Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<EventHandler> eventHandlerProvider,
      Provider<ModelHelper> modelHelperProvider) {
    return new DoorDashModule_ProvideAddressBookAdapterFactory(
        module,
        contextProvider,
        locationManagerProvider,
        userManagerProvider,
        eventHandlerProvider,
        modelHelperProvider);
  }

  @Override
  public AddressBookAdapter get() {
    // Fetches the Context, location manager, user manager, event handler and model helper in that
    // order, then builds the adapter. A null adapter is rejected with NullPointerException and the
    // message below.
    return Preconditions.checkNotNull(
        module.provideAddressBookAdapter(
            contextProvider.get(),
            locationManagerProvider.get(),
            userManagerProvider.get(),
            eventHandlerProvider.get(),
            modelHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Direct path for callers that already hold all five dependencies. It calls the module method
   * and applies the same null check as get().
   */
  public static AddressBookAdapter proxyProvideAddressBookAdapter(
      DoorDashModule instance,
      Context context,
      LocationManager locationManager,
      UserManager userManager,
      EventHandler eventHandler,
      ModelHelper modelHelper) {
    return Preconditions.checkNotNull(
        instance.provideAddressBookAdapter(
            context, locationManager, userManager, eventHandler, modelHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
