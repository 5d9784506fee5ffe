/*
 * Static setters that assign a RestaurantClient or a MenuManager to the matching field of a
 * FetchRestaurantDetailJob. The fields are package-visible or public so these setters can reach
 * them.
 */
package com.dd.doordash.network.jobs;

import com.dd.doordash.network.clients.RestaurantClient;
import com.dd.doordash.network.managers.MenuManager;

import javax.inject.Provider;

public final class FetchRestaurantDetailJob_MembersInjector {
  private Provider<RestaurantClient> restaurantClientProvider;
  private Provider<MenuManager> menuManagerProvider;

  public static void injectRestaurantClient(FetchRestaurantDetailJob instance, RestaurantClient restaurantClient) {
    instance.restaurantClient = restaurantClient;
  }

  public static void injectMenuManager(FetchRestaurantDetailJob instance, MenuManager menuManager) {
    instance.menuManager = menuManager;
  }
}
