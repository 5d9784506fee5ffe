/*
 * Assigns each of five dependencies straight into a BaseSupportFragment field, one static setter
 * per field, with no ordering between them. A second call replaces the earlier value.
 */
package com.dd.doordash.fragments.ui;

import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;

/**
 * Static setters for BaseSupportFragment's injected fields. The component also calls them with subclasses
 * of BaseSupportFragment, which inherit the fields.
 */
public final class BaseSupportFragment_MembersInjector {
  /**
   * Direct assignment means the target fields must stay non-private and reachable from this
   * package.
   */
  public static void injectAccountManager(BaseSupportFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectUserManager(BaseSupportFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectEventHandler(BaseSupportFragment instance, EventHandler eventHandler) {
    instance.eventHandler = eventHandler;
  }

  public static void injectLocationManager(BaseSupportFragment instance, LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  /**
   * Unlike BaseFragment's injector, no modelHelper setter follows this one.
   */
  public static void injectExperimentManager(BaseSupportFragment instance, ExperimentManager experimentManager) {
    instance.experimentManager = experimentManager;
  }
}
