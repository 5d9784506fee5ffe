/*
 * Fills an OrderCartFragment's seven dependencies with one static method per field: presenter,
 * adapter, experiment manager, preferences, surge helper, event handler and price manager. No
 * method checks for null or for a value already set, so whatever is passed, null included,
 * replaces the current field. Each method touches only its own field, so the order of calls does
 * not matter.
 */
package com.dd.doordash.ordercart;

import android.content.SharedPreferences;

import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.PriceManager;
import com.dd.doordash.utils.SurgeHelper;

import javax.inject.Provider;

/**
 * Static helpers that each assign one dependency to an OrderCartFragment field. They write the field
 * directly, so these fields must be non-private and stay in this package.
 */
public final class OrderCartFragment_MembersInjector {
  private Provider<OrderCartContract.Presenter> orderCartPresenterProvider;

  private Provider<OrderCartAdapter> orderCartAdapterProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<SurgeHelper> surgeHelperProvider;

  private Provider<EventHandler> eventHandlerProvider;

  private Provider<PriceManager> priceManagerProvider;

  /**
   * Typed by OrderCartContract.Presenter, so any implementation of that contract can be assigned.
   */
  public static void injectOrderCartPresenter(OrderCartFragment instance, OrderCartContract.Presenter orderCartPresenter) {
    instance.orderCartPresenter = orderCartPresenter;
  }

  /**
   * The adapter is handed in rather than created by the fragment, so whichever instance the caller
   * supplies is the one the fragment holds.
   */
  public static void injectOrderCartAdapter(OrderCartFragment instance, OrderCartAdapter orderCartAdapter) {
    instance.orderCartAdapter = orderCartAdapter;
  }

  public static void injectExperimentManager(OrderCartFragment instance, ExperimentManager experimentManager) {
    instance.experimentManager = experimentManager;
  }

  /**
   * Stores the reference given, not a copy, so the fragment shares that preferences object with
   * the caller.
   */
  public static void injectSharedPreferences(OrderCartFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectSurgeHelper(OrderCartFragment instance, SurgeHelper surgeHelper) {
    instance.surgeHelper = surgeHelper;
  }

  public static void injectEventHandler(OrderCartFragment instance, EventHandler eventHandler) {
    instance.eventHandler = eventHandler;
  }

  public static void injectPriceManager(OrderCartFragment instance, PriceManager priceManager) {
    instance.priceManager = priceManager;
  }
}
