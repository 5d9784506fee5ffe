/*
 * Builds SurgeHelper instances for the dependency injector, fetching the SurgeCache from a
 * provider on each call.
 */
package com.dd.doordash.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new SurgeHelper over the provider's current SurgeCache.
 */
public final class SurgeHelper_Factory implements Factory<SurgeHelper> {
  private final Provider<SurgeCache> surgeCacheProvider;

  public SurgeHelper_Factory(Provider<SurgeCache> surgeCacheProvider) {
    this.surgeCacheProvider = surgeCacheProvider;
  }

  @Override
  public SurgeHelper get() {
    // Each call makes a fresh helper; whether helpers share one cache depends on what the provider
    // returns.
    return new SurgeHelper(surgeCacheProvider.get());
  }

  public static SurgeHelper_Factory create(Provider<SurgeCache> surgeCacheProvider) {
    return new SurgeHelper_Factory(surgeCacheProvider);
  }
}
