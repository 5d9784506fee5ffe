/*
 * Factory that builds a new PushTokenRegistrator on each get call, pulling a CustomJobManager from
 * the given provider at that moment. It does no caching itself, so any single-instance behaviour
 * must come from whoever wraps or calls it.
 */
package com.dd.doordash.notifications;

import com.dd.doordash.network.jobqueue.CustomJobManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushTokenRegistrator_Factory implements Factory<PushTokenRegistrator> {
  private final Provider<CustomJobManager> jobManagerProvider;

  public PushTokenRegistrator_Factory(Provider<CustomJobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public PushTokenRegistrator get() {
    return new PushTokenRegistrator(jobManagerProvider.get());
  }

  public static PushTokenRegistrator_Factory create(Provider<CustomJobManager> jobManagerProvider) {
    return new PushTokenRegistrator_Factory(jobManagerProvider);
  }
}
