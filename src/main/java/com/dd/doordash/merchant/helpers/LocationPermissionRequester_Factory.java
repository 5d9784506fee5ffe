/*
 * A provider for LocationPermissionRequester. create returns one shared factory instance, and get
 * builds a new requester on every call.
 */
package com.dd.doordash.merchant.helpers;

import dagger.internal.Factory;

public final class LocationPermissionRequester_Factory implements Factory<LocationPermissionRequester> {
  private static final LocationPermissionRequester_Factory INSTANCE = new LocationPermissionRequester_Factory();

  @Override
  public LocationPermissionRequester get() {
    // Constructs directly, because the requester's constructor takes no dependencies.
    return new LocationPermissionRequester();
  }

  public static LocationPermissionRequester_Factory create() {
    return INSTANCE;
  }
}
