/*
 * Dagger factory for VersionInformationRepository. get() takes the version API from its provider
 * and builds a new repository each time it is called, and create() is the static way to wrap a
 * provider.
 */
package com.dd.doordash.network.repositories;

import com.dd.doordash.network.ConsumerApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionInformationRepository_Factory
    implements Factory<VersionInformationRepository> {
  private final Provider<ConsumerApi.VersionInformationApi> versionInformationApiProvider;

  public VersionInformationRepository_Factory(
      Provider<ConsumerApi.VersionInformationApi> versionInformationApiProvider) {
    this.versionInformationApiProvider = versionInformationApiProvider;
  }

  @Override
  public VersionInformationRepository get() {
    // The provider is asked again on every get() call.
    return new VersionInformationRepository(versionInformationApiProvider.get());
  }

  public static VersionInformationRepository_Factory create(
      Provider<ConsumerApi.VersionInformationApi> versionInformationApiProvider) {
    return new VersionInformationRepository_Factory(versionInformationApiProvider);
  }
}
