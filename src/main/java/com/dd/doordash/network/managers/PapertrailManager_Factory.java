/*
 * Builds a new PapertrailManager on each get(), drawing one value from each of the three providers
 * and passing them in constructor order: context, user manager, tracker. The static create method
 * only wraps the constructor. Whether a single manager is shared depends on how this factory is
 * used, not on the factory itself.
 */
package com.dd.doordash.network.managers;

import android.content.Context;

import com.dd.doordash.network.tracking.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PapertrailManager_Factory implements Factory<PapertrailManager> {
  private final Provider<Context> contextProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<Tracker> trackerProvider;

  public PapertrailManager_Factory(
      Provider<Context> contextProvider,
      Provider<UserManager> userManagerProvider,
      Provider<Tracker> trackerProvider) {  
    this.contextProvider = contextProvider;
    this.userManagerProvider = userManagerProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public PapertrailManager get() {    return new PapertrailManager(contextProvider.get(), userManagerProvider.get(), trackerProvider.get());  }

  public static PapertrailManager_Factory create(
      Provider<Context> contextProvider,
      Provider<UserManager> userManagerProvider,
      Provider<Tracker> trackerProvider) {  
    return new PapertrailManager_Factory(contextProvider, userManagerProvider, trackerProvider);
  }
}
