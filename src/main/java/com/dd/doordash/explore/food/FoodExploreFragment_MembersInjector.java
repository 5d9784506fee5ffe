/*
 * Assigns the fragment's injected presenter and analytics tracker by writing its package-private
 * fields directly, which works because this class shares the fragment's package. Each method sets
 * exactly one field on the given instance.
 */
package com.dd.doordash.explore.food;

import com.dd.doordash.appsflyer.GrabAnalyticsTracker;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;

import javax.inject.Provider;

public final class FoodExploreFragment_MembersInjector  {
  private Provider<AccountManager> accountManagerProvider;
  private Provider<EventHandler> eventHandlerProvider;
  private Provider<ExperimentManager> experimentManagerProvider;
  private Provider<FoodExploreContract.Presenter> foodExplorePresenterProvider;
  private Provider<GrabAnalyticsTracker> grabAnalyticsTrackerProvider;
  private Provider<LocationManager> locationManagerProvider;
  private Provider<UserManager> userManagerProvider;

  /**
   * The fragment's onCreateView calls setView on this presenter, so the presenter must be set
   * before that.
   */
  public static void injectFoodExplorePresenter(FoodExploreFragment instance, FoodExploreContract.Presenter foodExplorePresenter) {
    instance.foodExplorePresenter = foodExplorePresenter;
  }

  public static void injectGrabAnalyticsTracker(FoodExploreFragment instance, GrabAnalyticsTracker grabAnalyticsTracker) {
    instance.grabAnalyticsTracker = grabAnalyticsTracker;
  }
}
