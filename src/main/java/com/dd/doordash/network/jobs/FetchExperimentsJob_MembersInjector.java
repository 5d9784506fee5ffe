/*
 * Static setters that assign an ExperimentClient or an ExperimentManager to the matching field of
 * a FetchExperimentsJob. Each call overwrites whatever the field held before.
 */
package com.dd.doordash.network.jobs;

import com.dd.doordash.network.clients.ExperimentClient;
import com.dd.doordash.network.managers.ExperimentManager;

import javax.inject.Provider;

public final class FetchExperimentsJob_MembersInjector {
  private Provider<ExperimentClient> experimentClientProvider;
  private Provider<ExperimentManager> experimentManagerProvider;

  public static void injectExperimentClient(FetchExperimentsJob instance, ExperimentClient experimentClient) {
    instance.experimentClient = experimentClient;
  }

  public static void injectExperimentManager(FetchExperimentsJob instance, ExperimentManager experimentManager) {
    instance.experimentManager = experimentManager;
  }
}
