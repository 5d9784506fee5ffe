/*
 * Adapts the module's provideLocationTracker into an injectable LocationTracker source. The
 * instance holds the module and two providers. Each get() pulls a PapertrailManager and an
 * EventHandler from those providers, passes both to the module method, and rejects a null result.
 */
package com.dd.doordash;

import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.PapertrailManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideLocationTrackerFactory implements Factory<LocationTracker> {
  private final DoorDashModule module;

  private final Provider<PapertrailManager> papertrailManagerProvider;

  private final Provider<EventHandler> eventHandlerProvider;

  public DoorDashModule_ProvideLocationTrackerFactory(
      DoorDashModule module,
      Provider<PapertrailManager> papertrailManagerProvider,
      Provider<EventHandler> eventHandlerProvider) {
    this.module = module;
    this.papertrailManagerProvider = papertrailManagerProvider;
    this.eventHandlerProvider = eventHandlerProvider;
  }

  @Override
  public LocationTracker get() {
    // Providers are asked left to right, the PapertrailManager first; if either one throws, the
    // module method is never reached. This class caches nothing, so every get() calls the module
    // method again.
    return Preconditions.checkNotNull(
        module.provideLocationTracker(papertrailManagerProvider.get(), eventHandlerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation path that is equivalent to the constructor and adds no checks.
   */
  public static DoorDashModule_ProvideLocationTrackerFactory create(
      DoorDashModule module,
      Provider<PapertrailManager> papertrailManagerProvider,
      Provider<EventHandler> eventHandlerProvider) {
    return new DoorDashModule_ProvideLocationTrackerFactory(
        module, papertrailManagerProvider, eventHandlerProvider);
  }
}
