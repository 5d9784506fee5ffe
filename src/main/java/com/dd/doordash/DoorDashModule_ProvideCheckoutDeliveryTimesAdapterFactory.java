/*
 * Supplies the checkout delivery times adapter, built by the module from a context and the
 * checkout repository. The constructor and create only store the module and the two providers.
 * get() resolves both providers at call time, context first, and rejects a null result. The static
 * proxy performs the same module call and null check on values the caller passes in.
 */
package com.dd.doordash;

import android.content.Context;

import com.dd.doordash.adapters.CheckoutDeliveryTimesAdapter;
import com.dd.doordash.checkout.CheckoutRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideCheckoutDeliveryTimesAdapterFactory
    implements Factory<CheckoutDeliveryTimesAdapter> {
  private DoorDashModule module;

  private Provider<Context> contextProvider;

  private Provider<CheckoutRepository> checkoutRepositoryProvider;

  public DoorDashModule_ProvideCheckoutDeliveryTimesAdapterFactory(
      DoorDashModule module,
      Provider<Context> contextProvider,
      Provider<CheckoutRepository> checkoutRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
  }

  /**
   * A static shortcut for the constructor with the same three arguments in the same order.
   */
  public static DoorDashModule_ProvideCheckoutDeliveryTimesAdapterFactory create(
      DoorDashModule module,
      Provider<Context> contextProvider,
      Provider<CheckoutRepository> checkoutRepositoryProvider) {
    return new DoorDashModule_ProvideCheckoutDeliveryTimesAdapterFactory(
        module, contextProvider, checkoutRepositoryProvider);
  }

  @Override
  public CheckoutDeliveryTimesAdapter get() {
    // If either provider or the module returns null, the failure shows up here. A null from the
    // module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideCheckoutDeliveryTimesAdapter(
            contextProvider.get(), checkoutRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CheckoutDeliveryTimesAdapter proxyProvideCheckoutDeliveryTimesAdapter(
      DoorDashModule instance, Context context, CheckoutRepository checkoutRepository) {
    // This never touches a provider, so the caller is responsible for supplying a context and
    // repository that are ready to use.
    return Preconditions.checkNotNull(
        instance.provideCheckoutDeliveryTimesAdapter(context, checkoutRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
