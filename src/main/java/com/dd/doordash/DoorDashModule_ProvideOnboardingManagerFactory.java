/*
 * Produces an OnboardingManager from the onboarding API client, a UserManager, an
 * ExperimentManager and SharedPreferences by calling the module's provideOnboardingManager. get()
 * resolves the four inputs from providers held since construction, while the static proxy method
 * accepts values that are already resolved. Both paths share the same argument order and the same
 * null check on the result.
 */
package com.dd.doordash;

import android.content.SharedPreferences;

import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.onboarding.OnboardingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideOnboardingManagerFactory
    implements Factory<OnboardingManager> {
  /**
   * These fields are set once in the constructor and never reassigned in this class. A null
   * provider passed in only surfaces as a NullPointerException when get() runs.
   */
  private DoorDashModule module;

  private Provider<ConsumerApi.OnboardingApi> onboardingApiProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  public DoorDashModule_ProvideOnboardingManagerFactory(
      DoorDashModule module,
      Provider<ConsumerApi.OnboardingApi> onboardingApiProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.onboardingApiProvider = onboardingApiProvider;
    this.userManagerProvider = userManagerProvider;
    this.experimentManagerProvider = experimentManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Static creation path with the constructor's exact argument order; it adds no checks.
   */
  public static DoorDashModule_ProvideOnboardingManagerFactory create(
      DoorDashModule module,
      Provider<ConsumerApi.OnboardingApi> onboardingApiProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DoorDashModule_ProvideOnboardingManagerFactory(
        module,
        onboardingApiProvider,
        userManagerProvider,
        experimentManagerProvider,
        sharedPreferencesProvider);
  }

  @Override
  public OnboardingManager get() {
    // Arguments are resolved left to right on each call, from the onboarding API first to the
    // shared preferences last. An exception from any provider skips the module call and
    // propagates. The null check stops a null manager from being handed out, failing at this point
    // with the fixed message instead.
    return Preconditions.checkNotNull(
        module.provideOnboardingManager(
            onboardingApiProvider.get(),
            userManagerProvider.get(),
            experimentManagerProvider.get(),
            sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static path for callers that already hold the four dependencies. Only the returned manager is
   * null-checked, not the inputs.
   */
  public static OnboardingManager proxyProvideOnboardingManager(
      DoorDashModule instance,
      ConsumerApi.OnboardingApi onboardingApi,
      UserManager userManager,
      ExperimentManager experimentManager,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(
        instance.provideOnboardingManager(
            onboardingApi, userManager, experimentManager, sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
