/*
 * Supplies a CheckoutRepository by passing a context from its provider to the module's
 * provideCheckoutHelper method. A null return becomes a NullPointerException.
 */
package com.dd.doordash;

import android.content.Context;

import com.dd.doordash.checkout.CheckoutRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideCheckoutHelperFactory
    implements Factory<CheckoutRepository> {
  private final DoorDashModule module;

  private final Provider<Context> contextProvider;

  public DoorDashModule_ProvideCheckoutHelperFactory(
      DoorDashModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CheckoutRepository get() {
    // Despite the helper wording in the module method's name, the value returned here is typed as
    // the checkout repository. Code that injects CheckoutRepository receives this result.
    return Preconditions.checkNotNull(
        module.provideCheckoutHelper(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DoorDashModule_ProvideCheckoutHelperFactory create(
      DoorDashModule module, Provider<Context> contextProvider) {
    return new DoorDashModule_ProvideCheckoutHelperFactory(module, contextProvider);
  }
}
