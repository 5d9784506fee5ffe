/*
 * Produces an ExperimentManager from three providers, for context, job manager and event handler.
 * They are resolved inside get() and passed to NetworkModule.provideExperimentManager in that
 * order, which is also the order the module forwards to the ExperimentManager constructor.
 */
package com.dd.doordash.network;

import android.content.Context;

import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.jobqueue.CustomJobManager;
import com.dd.doordash.network.managers.ExperimentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideExperimentManagerFactory implements Factory<ExperimentManager> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CustomJobManager> customJobManagerProvider;

  private final Provider<EventHandler> eventHandlerProvider;

  /**
   * Argument order matches the module method's parameters, and create mirrors it, so the providers
   * line up without reordering.
   */
  public NetworkModule_ProvideExperimentManagerFactory(NetworkModule module, Provider<Context> contextProvider, Provider<CustomJobManager> customJobManagerProvider, Provider<EventHandler> eventHandlerProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.customJobManagerProvider = customJobManagerProvider;
    this.eventHandlerProvider = eventHandlerProvider;
  }

  /**
   * Each call resolves all three providers again and null-checks the module's result, throwing a
   * NullPointerException with the message below on null.
   */
  @Override 
  public ExperimentManager get() {  
    return Preconditions.checkNotNull(
        module.provideExperimentManager(contextProvider.get(), customJobManagerProvider.get(), eventHandlerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, with the same arguments in the same order.
   */
  public static NetworkModule_ProvideExperimentManagerFactory create(NetworkModule module, Provider<Context> contextProvider, Provider<CustomJobManager> customJobManagerProvider, Provider<EventHandler> eventHandlerProvider) {  
    return new NetworkModule_ProvideExperimentManagerFactory(module, contextProvider, customJobManagerProvider, eventHandlerProvider);
  }
}
