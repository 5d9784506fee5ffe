/*
 * Sets the five @Inject fields of FoodStoreMenuFragment, one static method per field. Each method
 * is a direct assignment with no null check.
 */
package com.dd.doordash.menu.food;

import com.dd.doordash.LocationTracker;
import com.dd.doordash.merchant.helpers.LocationPermissionRequester;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.utils.SurgeCache;
import com.dd.doordash.utils.SurgeHelper;

import javax.inject.Provider;

/**
 * The methods need no injector instance. They can assign the fields directly because those fields
 * are package-private and this class is in the same package.
 */
public final class FoodStoreMenuFragment_MembersInjector {
  private Provider<FoodStoreMenuContract.Presenter> menuPresenterProvider;
  private Provider<AccountManager> accountManagerProvider;
  private Provider<EventHandler> eventHandlerProvider;
  private Provider<UserManager> userManagerProvider;
  private Provider<ExperimentManager> experimentManagerProvider;
  private Provider<LocationTracker> locationTrackerProvider;
  private Provider<LocationManager> locationManagerProvider;
  private Provider<LocationPermissionRequester> locationPermissionRequesterProvider;
  private Provider<SurgeCache> surgeCacheProvider;
  private Provider<SurgeHelper> surgeHelperProvider;

  
  /**
   * Whatever presenter is assigned here is the one the fragment later configures in onCreateView.
   * It must therefore be set before the view is created.
   */
  public static void injectMenuPresenter(FoodStoreMenuFragment instance, FoodStoreMenuContract.Presenter menuPresenter) {
    instance.menuPresenter = menuPresenter;
  }

  
  /**
   * Used by the fragment's location check, both for requesting updates and after a permission
   * grant.
   */
  public static void injectLocationTracker(FoodStoreMenuFragment instance, LocationTracker locationTracker) {
    instance.locationTracker = locationTracker;
  }

  
  public static void injectLocationPermissionRequester(FoodStoreMenuFragment instance, LocationPermissionRequester locationPermissionRequester) {
    instance.locationPermissionRequester = locationPermissionRequester;
  }

  
  public static void injectSurgeCache(FoodStoreMenuFragment instance, SurgeCache surgeCache) {
    instance.surgeCache = surgeCache;
  }

  
  public static void injectSurgeHelper(FoodStoreMenuFragment instance, SurgeHelper surgeHelper) {
    instance.surgeHelper = surgeHelper;
  }

}
