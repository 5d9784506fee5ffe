/*
 * create() always returns one shared, stateless factory, while each get() builds a new
 * MainThreadEventBus.
 */
package com.dd.doordash.network.eventbus;

import dagger.internal.Factory;

public final class MainThreadEventBus_Factory implements Factory<MainThreadEventBus> {
  private static final MainThreadEventBus_Factory INSTANCE = new MainThreadEventBus_Factory();

  @Override
  public MainThreadEventBus get() {
    return new MainThreadEventBus();
  }

  public static MainThreadEventBus_Factory create() {
    return INSTANCE;
  }
}
