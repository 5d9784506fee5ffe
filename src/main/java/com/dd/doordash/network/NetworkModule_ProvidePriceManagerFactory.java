/*
 * Supplies a PriceManager to Dagger by calling NetworkModule.providePriceManager, which takes no
 * arguments, so the factory holds only the module.
 */
package com.dd.doordash.network;

import com.dd.doordash.network.managers.PriceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvidePriceManagerFactory implements Factory<PriceManager> {
  private final NetworkModule module;

  public NetworkModule_ProvidePriceManagerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public PriceManager get() {
    // A null PriceManager from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePriceManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvidePriceManagerFactory create(NetworkModule module) {
    return new NetworkModule_ProvidePriceManagerFactory(module);
  }
}
