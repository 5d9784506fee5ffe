package com.dd.doordash.checkout;

import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.PriceManager;
import com.dd.doordash.presenters.BaseOrderCartRxPresenter;

import javax.inject.Provider;

/**
 * Static helpers that each assign one dependency to a CheckOutFabView field. They write the field
 * directly, so these fields must be non-private and stay in this package.
 */
public final class CheckOutFabView_MembersInjector {
  private Provider<BaseOrderCartRxPresenter> baseOrderCartRxPresenterProvider;

  private Provider<EventHandler> eventHandlerProvider;

  private Provider<PriceManager> priceManagerProvider;

  public static void injectBaseOrderCartRxPresenter(CheckOutFabView instance, BaseOrderCartRxPresenter baseOrderCartRxPresenter) {
    instance.baseOrderCartRxPresenter = baseOrderCartRxPresenter;
  }

  public static void injectEventHandler(CheckOutFabView instance, EventHandler eventHandler) {
    instance.eventHandler = eventHandler;
  }

  public static void injectPriceManager(CheckOutFabView instance, PriceManager priceManager) {
    instance.priceManager = priceManager;
  }
}
