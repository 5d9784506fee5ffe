/*
 * Lets the dependency injector fill two fields of an EmailReferralFragment by writing them
 * straight onto an instance that already exists. Each static method sets one field with a plain
 * assignment and no check, so a null argument leaves that field null. The two calls touch
 * different fields, so their order does not matter.
 */
package com.dd.doordash.referrals.emailreferrals;

import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.referrals.adapters.ContactRowCalculator;

import javax.inject.Provider;

public final class EmailReferralFragment_MembersInjector {
  private Provider<AccountManager> accountManagerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<EventHandler> eventHandlerProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  private Provider<ContactRowCalculator> contactRowCalculatorProvider;

  private Provider<EmailReferralContract.Presenter> presenterProvider;

  public static void injectContactRowCalculator(EmailReferralFragment instance,
      ContactRowCalculator contactRowCalculator) {
    instance.contactRowCalculator = contactRowCalculator;
  }

  /**
   * Passing a new presenter replaces whatever presenter the fragment held before.
   */
  public static void injectPresenter(EmailReferralFragment instance,
      EmailReferralContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
