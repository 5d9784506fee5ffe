/*
 * Builds the ConsumerRetrofitFactory that every client and API in the module depends on. On each
 * get() it resolves the four providers and hands the values to
 * NetworkModule.provideConsumerRetrofitFactory. Nothing is resolved at construction, so the
 * AccountManager and its own dependencies are built only when get() first runs.
 */
package com.dd.doordash.network;

import android.content.SharedPreferences;

import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.PapertrailManager;
import com.dd.doordash.network.tracking.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideConsumerRetrofitFactoryFactory implements Factory<ConsumerRetrofitFactory> {
  private final NetworkModule module;

  /**
   * Resolving this builds or fetches an AccountManager, whose inputs must not lead back to this
   * factory, or resolution would loop.
   */
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<PapertrailManager> papertrailManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Tracker> trackerProvider;

  public NetworkModule_ProvideConsumerRetrofitFactoryFactory(NetworkModule module, Provider<AccountManager> accountManagerProvider, Provider<PapertrailManager> papertrailManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Tracker> trackerProvider) {  
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.papertrailManagerProvider = papertrailManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Resolves the providers in the module method's order (account manager, logging manager,
   * preferences, tracker), then throws a NullPointerException with the message below if the module
   * returns null.
   */
  @Override 
  public ConsumerRetrofitFactory get() {  
    return Preconditions.checkNotNull(
        module.provideConsumerRetrofitFactory(accountManagerProvider.get(), papertrailManagerProvider.get(), sharedPreferencesProvider.get(), trackerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static NetworkModule_ProvideConsumerRetrofitFactoryFactory create(NetworkModule module, Provider<AccountManager> accountManagerProvider, Provider<PapertrailManager> papertrailManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Tracker> trackerProvider) {  
    return new NetworkModule_ProvideConsumerRetrofitFactoryFactory(module, accountManagerProvider, papertrailManagerProvider, sharedPreferencesProvider, trackerProvider);
  }
}
