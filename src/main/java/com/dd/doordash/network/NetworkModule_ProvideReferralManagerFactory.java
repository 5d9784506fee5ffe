/*
 * Supplies a ReferralManager to Dagger by resolving a ReferralClient and passing it to
 * NetworkModule.provideReferralManager. create wraps the constructor, and get builds the manager
 * again on every call.
 */
package com.dd.doordash.network;

import com.dd.doordash.network.clients.ReferralClient;
import com.dd.doordash.referrals.ReferralManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideReferralManagerFactory
    implements Factory<ReferralManager> {
  private final NetworkModule module;

  private final Provider<ReferralClient> referralClientProvider;

  public NetworkModule_ProvideReferralManagerFactory(
      NetworkModule module, Provider<ReferralClient> referralClientProvider) {
    this.module = module;
    this.referralClientProvider = referralClientProvider;
  }

  @Override
  public ReferralManager get() {
    // A null ReferralManager from the module causes a NullPointerException with this message
    // instead of a null return.
    return Preconditions.checkNotNull(
        module.provideReferralManager(referralClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideReferralManagerFactory create(
      NetworkModule module, Provider<ReferralClient> referralClientProvider) {
    return new NetworkModule_ProvideReferralManagerFactory(module, referralClientProvider);
  }
}
