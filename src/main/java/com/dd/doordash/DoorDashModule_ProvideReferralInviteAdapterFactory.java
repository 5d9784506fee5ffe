/*
 * Supplies a ReferralInviteAdapter to Dagger by passing a Context and a ReferralRowCalculator to
 * DoorDashModule.provideReferralInviteAdapter. The factory only keeps the module and the two
 * providers. Every get() reads both providers again, calls the module again and rejects a null
 * result with a NullPointerException.
 */
package com.dd.doordash;

import android.content.Context;

import com.dd.doordash.referrals.adapters.ReferralInviteAdapter;
import com.dd.doordash.referrals.adapters.ReferralRowCalculator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideReferralInviteAdapterFactory
    implements Factory<ReferralInviteAdapter> {
  private DoorDashModule module;

  private Provider<Context> contextProvider;

  private Provider<ReferralRowCalculator> referralRowCalculatorProvider;

  public DoorDashModule_ProvideReferralInviteAdapterFactory(
      DoorDashModule module,
      Provider<Context> contextProvider,
      Provider<ReferralRowCalculator> referralRowCalculatorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.referralRowCalculatorProvider = referralRowCalculatorProvider;
  }

  public static DoorDashModule_ProvideReferralInviteAdapterFactory create(
      DoorDashModule module,
      Provider<Context> contextProvider,
      Provider<ReferralRowCalculator> referralRowCalculatorProvider) {
    return new DoorDashModule_ProvideReferralInviteAdapterFactory(
        module,
        contextProvider,
        referralRowCalculatorProvider);
  }

  @Override
  public ReferralInviteAdapter get() {
    // Context comes first and the row calculator second, matching the module method. A null
    // adapter fails here instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideReferralInviteAdapter(contextProvider.get(), referralRowCalculatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Skips the providers for callers that already hold a Context and a calculator, and keeps the
   * same null check.
   */
  public static ReferralInviteAdapter proxyProvideReferralInviteAdapter(
      DoorDashModule instance, Context context, ReferralRowCalculator referralRowCalculator) {
    return Preconditions.checkNotNull(
        instance.provideReferralInviteAdapter(context, referralRowCalculator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
