/*
 * Supplies a PaymentAdapter built by the module's providePaymentAdapter from a Context, a
 * UserManager, a PayWithGoogleManager and an EventHandler. get() resolves the four from the stored
 * providers each time it runs, and the static proxy method takes them as plain values. Both paths
 * reject a null adapter with a NullPointerException.
 */
package com.dd.doordash;

import android.content.Context;

import com.dd.doordash.activities.main.PayWithGoogleManager;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.payment.PaymentAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvidePaymentAdapterFactory
    implements Factory<PaymentAdapter> {
  /**
   * Set only in the constructor and kept as providers, so each get() sees the providers' current
   * values. They are not null-checked on entry.
   */
  private DoorDashModule module;

  private Provider<Context> contextProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<PayWithGoogleManager> payWithGoogleManagerProvider;

  private Provider<EventHandler> eventHandlerProvider;

  public DoorDashModule_ProvidePaymentAdapterFactory(
      DoorDashModule module,
      Provider<Context> contextProvider,
      Provider<UserManager> userManagerProvider,
      Provider<PayWithGoogleManager> payWithGoogleManagerProvider,
      Provider<EventHandler> eventHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userManagerProvider = userManagerProvider;
    this.payWithGoogleManagerProvider = payWithGoogleManagerProvider;
    this.eventHandlerProvider = eventHandlerProvider;
  }

  /**
   * Static counterpart to the constructor with the same argument order.
   */
  public static DoorDashModule_ProvidePaymentAdapterFactory create(
      DoorDashModule module,
      Provider<Context> contextProvider,
      Provider<UserManager> userManagerProvider,
      Provider<PayWithGoogleManager> payWithGoogleManagerProvider,
      Provider<EventHandler> eventHandlerProvider) {
    return new DoorDashModule_ProvidePaymentAdapterFactory(
        module,
        contextProvider,
        userManagerProvider,
        payWithGoogleManagerProvider,
        eventHandlerProvider);
  }

  @Override
  public PaymentAdapter get() {
    // The context, the user manager, the Pay with Google manager and then the event handler are
    // fetched in that order. A provider that throws stops the call before providePaymentAdapter
    // runs.
    return Preconditions.checkNotNull(
        module.providePaymentAdapter(
            contextProvider.get(),
            userManagerProvider.get(),
            payWithGoogleManagerProvider.get(),
            eventHandlerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Needs no factory instance. Only the returned adapter is null-checked; the inputs are passed as
   * given.
   */
  public static PaymentAdapter proxyProvidePaymentAdapter(
      DoorDashModule instance,
      Context context,
      UserManager userManager,
      PayWithGoogleManager payWithGoogleManager,
      EventHandler eventHandler) {
    return Preconditions.checkNotNull(
        instance.providePaymentAdapter(
            context, userManager, payWithGoogleManager, eventHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
