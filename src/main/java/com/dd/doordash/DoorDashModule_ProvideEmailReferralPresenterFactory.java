/*
 * Supplies the email referral presenter from four dependencies: the referral manager, user
 * manager, base provider and context. Construction stores the providers without resolving them.
 * Each get() resolves all four in that order, passes them to the module and fails with a
 * NullPointerException if the module returns null. The static proxy gives the same result from
 * values the caller has already resolved.
 */
package com.dd.doordash;

import android.content.Context;

import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.referrals.ReferralManager;
import com.dd.doordash.referrals.emailreferrals.EmailReferralContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideEmailReferralPresenterFactory
    implements Factory<EmailReferralContract.Presenter> {
  private DoorDashModule module;

  private Provider<ReferralManager> referralManagerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<BaseProvider> baseProvider;

  private Provider<Context> contextProvider;

  public DoorDashModule_ProvideEmailReferralPresenterFactory(
      DoorDashModule module,
      Provider<ReferralManager> referralManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<BaseProvider> baseProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.referralManagerProvider = referralManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.baseProvider = baseProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Equivalent to calling the constructor, with the providers accepted in the order the presenter
   * needs them.
   */
  public static DoorDashModule_ProvideEmailReferralPresenterFactory create(
      DoorDashModule module,
      Provider<ReferralManager> referralManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<BaseProvider> baseProvider,
      Provider<Context> contextProvider) {
    return new DoorDashModule_ProvideEmailReferralPresenterFactory(
        module, referralManagerProvider, userManagerProvider, baseProvider, contextProvider);
  }

  @Override
  public EmailReferralContract.Presenter get() {
    // All four providers are resolved on every call, even if the module ends up not using some of
    // them.
    return Preconditions.checkNotNull(
        module.provideEmailReferralPresenter(
            referralManagerProvider.get(),
            userManagerProvider.get(),
            baseProvider.get(),
            contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EmailReferralContract.Presenter proxyProvideEmailReferralPresenter(
      DoorDashModule instance,
      ReferralManager referralManager,
      UserManager userManager,
      BaseProvider baseProvider,
      Context context) {
    // This bypasses providers entirely. Nothing here checks the four arguments themselves; only
    // the module's return value is checked for null.
    return Preconditions.checkNotNull(
        instance.provideEmailReferralPresenter(referralManager, userManager, baseProvider, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
