/*
 * Dagger factory that builds a PaymentRepository from three providers. get() pulls one value from
 * each provider and calls the constructor, so every call yields a new repository. The static
 * create method only wraps the providers in a new factory.
 */
package com.dd.doordash.network.repositories;

import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.clients.UserClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentRepository_Factory implements Factory<PaymentRepository> {
  private final Provider<ConsumerApi.CreditCardApi> creditCardApiProvider;

  private final Provider<ConsumerApi.StripeAPIKeyApi> stripeAPIKeyApiProvider;

  private final Provider<UserClient> userClientProvider;

  public PaymentRepository_Factory(
      Provider<ConsumerApi.CreditCardApi> creditCardApiProvider,
      Provider<ConsumerApi.StripeAPIKeyApi> stripeAPIKeyApiProvider,
      Provider<UserClient> userClientProvider) {
    this.creditCardApiProvider = creditCardApiProvider;
    this.stripeAPIKeyApiProvider = stripeAPIKeyApiProvider;
    this.userClientProvider = userClientProvider;
  }

  @Override
  public PaymentRepository get() {
    // The provider values are passed in constructor order: card API, key API, then user client.
    // Each get() call asks every provider again.
    return new PaymentRepository(
        creditCardApiProvider.get(), stripeAPIKeyApiProvider.get(), userClientProvider.get());
  }

  public static PaymentRepository_Factory create(
      Provider<ConsumerApi.CreditCardApi> creditCardApiProvider,
      Provider<ConsumerApi.StripeAPIKeyApi> stripeAPIKeyApiProvider,
      Provider<UserClient> userClientProvider) {
    return new PaymentRepository_Factory(
        creditCardApiProvider, stripeAPIKeyApiProvider, userClientProvider);
  }
}
