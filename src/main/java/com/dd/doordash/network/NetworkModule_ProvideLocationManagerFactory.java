/*
 * Supplies a LocationManager to Dagger from nine dependencies resolved through providers and
 * passed to NetworkModule.provideLocationManager. They are a Context, a CustomJobManager, a
 * LocationAddressClient, an EventHandler, a UserManager, an ExperimentManager, a StoreRepository,
 * a ConsumerApi.UserApi and a DistrictRepository. The injector creates the factory through create
 * and calls get for each instance it needs. The factory holds only the module and the providers,
 * so no LocationManager survives between get calls unless the module or the providers keep one.
 */
package com.dd.doordash.network;

import android.content.Context;

import com.dd.doordash.network.clients.LocationAddressClient;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.jobqueue.CustomJobManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.repositories.DistrictRepository;
import com.dd.doordash.network.repositories.StoreRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  /**
   * Holds the NetworkModule whose provideLocationManager builds the result; this field is assigned
   * only in the constructor.
   */
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CustomJobManager> customJobManagerProvider;

  private final Provider<LocationAddressClient> locationAddressClientProvider;

  private final Provider<EventHandler> eventHandlerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ExperimentManager> experimentManagerProvider;

  private final Provider<StoreRepository> storeRepositoryProvider;

  private final Provider<ConsumerApi.UserApi> userApiProvider;

  private final Provider<DistrictRepository> districtRepositoryProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory resolves nothing;
   * dependencies are looked up only when get runs.
   */
  public NetworkModule_ProvideLocationManagerFactory(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<CustomJobManager> customJobManagerProvider,
      Provider<LocationAddressClient> locationAddressClientProvider,
      Provider<EventHandler> eventHandlerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<ConsumerApi.UserApi> userApiProvider,
      Provider<DistrictRepository> districtRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.customJobManagerProvider = customJobManagerProvider;
    this.locationAddressClientProvider = locationAddressClientProvider;
    this.eventHandlerProvider = eventHandlerProvider;
    this.userManagerProvider = userManagerProvider;
    this.experimentManagerProvider = experimentManagerProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.userApiProvider = userApiProvider;
    this.districtRepositoryProvider = districtRepositoryProvider;
  }

  @Override
  public LocationManager get() {
    // Each of the nine providers is asked in parameter order on every call, so a provider that
    // builds a new object each time yields a new one here too. If the module returns null,
    // checkNotNull throws a NullPointerException with this message instead of handing null to the
    // caller.
    return Preconditions.checkNotNull(
        module.provideLocationManager(
            contextProvider.get(),
            customJobManagerProvider.get(),
            locationAddressClientProvider.get(),
            eventHandlerProvider.get(),
            userManagerProvider.get(),
            experimentManagerProvider.get(),
            storeRepositoryProvider.get(),
            userApiProvider.get(),
            districtRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that forwards all ten arguments unchanged to the constructor, in the same
   * order as the fields.
   */
  public static NetworkModule_ProvideLocationManagerFactory create(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<CustomJobManager> customJobManagerProvider,
      Provider<LocationAddressClient> locationAddressClientProvider,
      Provider<EventHandler> eventHandlerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<ConsumerApi.UserApi> userApiProvider,
      Provider<DistrictRepository> districtRepositoryProvider) {
    return new NetworkModule_ProvideLocationManagerFactory(
        module,
        contextProvider,
        customJobManagerProvider,
        locationAddressClientProvider,
        eventHandlerProvider,
        userManagerProvider,
        experimentManagerProvider,
        storeRepositoryProvider,
        userApiProvider,
        districtRepositoryProvider);
  }
}
