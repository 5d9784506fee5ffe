/*
 * Builds a LoginContract.Presenter from seven collaborators by delegating to the module's
 * provideLoginPresenter. There are two paths: get() resolves each dependency from its stored
 * Provider at call time, while the static proxy method takes instances that are already resolved.
 * Both paths pass the arguments in the same order, and both turn a null result into a
 * NullPointerException with the fixed message.
 */
package com.dd.doordash;

import com.dd.doordash.base.helpers.AccountValidator;
import com.dd.doordash.login2.LoginContract;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.FacebookAccountManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideLoginPresenterFactory
    implements Factory<LoginContract.Presenter> {
  /**
   * The module and the seven providers are assigned only in the constructor and are read in get().
   * None is checked for null on entry, so a null provider fails with NullPointerException only
   * when get() dereferences it.
   */
  private DoorDashModule module;

  private Provider<BaseProvider> baseProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  private Provider<AccountManager> accountManagerProvider;

  private Provider<FacebookAccountManager> facebookAccountManagerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<AccountValidator> accountValidatorProvider;

  public DoorDashModule_ProvideLoginPresenterFactory(
      DoorDashModule module,
      Provider<BaseProvider> baseProvider,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<FacebookAccountManager> facebookAccountManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<AccountValidator> accountValidatorProvider) {
    this.module = module;
    this.baseProvider = baseProvider;
    this.experimentManagerProvider = experimentManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.facebookAccountManagerProvider = facebookAccountManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.accountValidatorProvider = accountValidatorProvider;
  }

  /**
   * Static alternative to the constructor with the same argument order; it adds no checks of its
   * own.
   */
  public static DoorDashModule_ProvideLoginPresenterFactory create(
      DoorDashModule module,
      Provider<BaseProvider> baseProvider,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<FacebookAccountManager> facebookAccountManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<AccountValidator> accountValidatorProvider) {
    return new DoorDashModule_ProvideLoginPresenterFactory(
        module,
        baseProvider,
        experimentManagerProvider,
        accountManagerProvider,
        facebookAccountManagerProvider,
        userManagerProvider,
        locationManagerProvider,
        accountValidatorProvider);
  }

  @Override
  public LoginContract.Presenter get() {
    // Java evaluates arguments left to right, so each provider is queried in argument order, from
    // the base provider first to the account validator last. A provider that throws stops the
    // chain before the module method runs. Nothing is cached, so two get() calls invoke
    // provideLoginPresenter twice.
    return Preconditions.checkNotNull(
        module.provideLoginPresenter(
            baseProvider.get(),
            experimentManagerProvider.get(),
            accountManagerProvider.get(),
            facebookAccountManagerProvider.get(),
            userManagerProvider.get(),
            locationManagerProvider.get(),
            accountValidatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Lets a caller that already holds the seven dependencies build the presenter without Providers.
   * The values are passed through as given, and only the returned presenter is checked for null.
   */
  public static LoginContract.Presenter proxyProvideLoginPresenter(
      DoorDashModule instance,
      BaseProvider baseProvider,
      ExperimentManager experimentManager,
      AccountManager accountManager,
      FacebookAccountManager facebookAccountManager,
      UserManager userManager,
      LocationManager locationManager,
      AccountValidator accountValidator) {
    // Uses the same message as get(), so a null from the module method fails the same way on
    // either path.
    return Preconditions.checkNotNull(
        instance.provideLoginPresenter(
            baseProvider,
            experimentManager,
            accountManager,
            facebookAccountManager,
            userManager,
            locationManager,
            accountValidator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
