/*
 * Supplies EventHandler instances for injection: each get() takes a bus from the stored provider
 * and constructs a new handler, so the factory itself keeps no instance.
 */
package com.dd.doordash.network.eventbus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventHandler_Factory implements Factory<EventHandler> {
  private final Provider<MainThreadEventBus> mainThreadEventBusProvider;

  public EventHandler_Factory(Provider<MainThreadEventBus> mainThreadEventBusProvider) {
    this.mainThreadEventBusProvider = mainThreadEventBusProvider;
  }

  @Override
  public EventHandler get() {
    return new EventHandler(mainThreadEventBusProvider.get());
  }

  public static EventHandler_Factory create(Provider<MainThreadEventBus> mainThreadEventBusProvider) {
    return new EventHandler_Factory(mainThreadEventBusProvider);
  }
}
