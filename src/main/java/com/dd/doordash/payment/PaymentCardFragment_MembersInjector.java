package com.dd.doordash.payment;

import com.dd.doordash.presenters.AddPaymentCardPresenter;

import javax.inject.Provider;

/**
 * Static helpers that each assign one dependency to a PaymentCardFragment field. They write the field
 * directly, so these fields must be non-private and stay in this package.
 */
public final class PaymentCardFragment_MembersInjector {
  private Provider<AddPaymentCardPresenter> addPaymentCardPresenterProvider;

  public static void injectAddPaymentCardPresenter(PaymentCardFragment instance, AddPaymentCardPresenter addPaymentCardPresenter) {
    instance.addPaymentCardPresenter = addPaymentCardPresenter;
  }
}
