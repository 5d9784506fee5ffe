/*
 * Static setters that put a LocationManager or a LocationAddressClient into the matching field of
 * a DeleteAddressJob. Each assigns the given value as is, so the order of the two calls does not
 * matter.
 */
package com.dd.doordash.network.jobs;

import com.dd.doordash.network.clients.LocationAddressClient;
import com.dd.doordash.network.managers.LocationManager;

import javax.inject.Provider;

public final class DeleteAddressJob_MembersInjector {
  private Provider<LocationManager> locationManagerProvider;
  private Provider<LocationAddressClient> locationAddressClientProvider;

  public static void injectLocationManager(DeleteAddressJob instance, LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectLocationAddressClient(DeleteAddressJob instance, LocationAddressClient locationAddressClient) {
    instance.locationAddressClient = locationAddressClient;
  }
}
