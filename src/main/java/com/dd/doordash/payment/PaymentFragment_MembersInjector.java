package com.dd.doordash.payment;

import com.dd.doordash.activities.main.PayWithGoogleManager;
import com.dd.doordash.presenters.PaymentPresenter;

import javax.inject.Provider;

/**
 * Static helpers that each assign one dependency to a PaymentFragment field. They write the field
 * directly, so these fields must be non-private and stay in this package.
 */
public final class PaymentFragment_MembersInjector {
  private Provider<PayWithGoogleManager> payWithGoogleManagerProvider;

  private Provider<PaymentAdapter> paymentAdapterProvider;

  private Provider<PaymentPresenter> paymentPresenterProvider;

  public static void injectPayWithGoogleManager(PaymentFragment instance, PayWithGoogleManager payWithGoogleManager) {
    instance.payWithGoogleManager = payWithGoogleManager;
  }

  public static void injectPaymentAdapter(PaymentFragment instance, PaymentAdapter paymentAdapter) {
    instance.paymentAdapter = paymentAdapter;
  }

  public static void injectPaymentPresenter(PaymentFragment instance, PaymentPresenter paymentPresenter) {
    instance.paymentPresenter = paymentPresenter;
  }
}
