/*
 * Provides the district repository by handing a user manager and the district API from their
 * providers to the module. A null result from the module is turned into a NullPointerException.
 * create is a static wrapper around the constructor.
 */
package com.dd.doordash;

import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.repositories.DistrictRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideDistrictRepositoryFactory
    implements Factory<DistrictRepository> {
  private final DoorDashModule module;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ConsumerApi.DistrictApi> districtApiProvider;

  public DoorDashModule_ProvideDistrictRepositoryFactory(
      DoorDashModule module,
      Provider<UserManager> userManagerProvider,
      Provider<ConsumerApi.DistrictApi> districtApiProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
    this.districtApiProvider = districtApiProvider;
  }

  @Override
  public DistrictRepository get() {
    // The user manager is resolved before the district API. Both are fetched anew on every call.
    return Preconditions.checkNotNull(
        module.provideDistrictRepository(userManagerProvider.get(), districtApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The district API provider is typed with the nested DistrictApi interface of ConsumerApi. It
   * must supply that interface specifically.
   */
  public static DoorDashModule_ProvideDistrictRepositoryFactory create(
      DoorDashModule module,
      Provider<UserManager> userManagerProvider,
      Provider<ConsumerApi.DistrictApi> districtApiProvider) {
    return new DoorDashModule_ProvideDistrictRepositoryFactory(
        module, userManagerProvider, districtApiProvider);
  }
}
