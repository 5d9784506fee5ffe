/*
 * Supplies CustomJobManager instances for injection. Each get() call builds a new manager from
 * whatever Context the held provider returns at that moment, and create is a static shorthand for
 * the constructor.
 */
package com.dd.doordash.network.jobqueue;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomJobManager_Factory implements Factory<CustomJobManager> {
  private final Provider<Context> contextProvider;

  public CustomJobManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomJobManager get() {
    return new CustomJobManager(contextProvider.get());
  }

  public static CustomJobManager_Factory create(Provider<Context> contextProvider) {
    return new CustomJobManager_Factory(contextProvider);
  }
}
