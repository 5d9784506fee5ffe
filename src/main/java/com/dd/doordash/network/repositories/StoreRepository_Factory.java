/*
 * Dagger factory for StoreRepository. get() asks the provider for a store API and builds a new
 * repository on every call, and create() wraps a provider in a new factory.
 */
package com.dd.doordash.network.repositories;

import com.dd.doordash.network.ConsumerApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreRepository_Factory implements Factory<StoreRepository> {
  private final Provider<ConsumerApi.StoreApi> storeApiProvider;

  public StoreRepository_Factory(Provider<ConsumerApi.StoreApi> storeApiProvider) {
    this.storeApiProvider = storeApiProvider;
  }

  @Override
  public StoreRepository get() {
    return new StoreRepository(storeApiProvider.get());
  }

  public static StoreRepository_Factory create(Provider<ConsumerApi.StoreApi> storeApiProvider) {
    return new StoreRepository_Factory(storeApiProvider);
  }
}
