/*
 * Writes each of six dependencies straight into a BaseFragment field, one static setter per field.
 * The setters are independent, so any order works, and each simply overwrites its field, null
 * included.
 */
package com.dd.doordash.fragments.ui;

import com.dd.doordash.base.helpers.ModelHelper;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;

/**
 * Static setters for BaseFragment's injected fields. The component also calls them with subclasses
 * of BaseFragment, which inherit the fields.
 */
public final class BaseFragment_MembersInjector {
  /**
   * The fields are assigned directly, so BaseFragment must keep them non-private and visible in
   * this package.
   */
  public static void injectAccountManager(BaseFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectUserManager(BaseFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectEventHandler(BaseFragment instance, EventHandler eventHandler) {
    instance.eventHandler = eventHandler;
  }

  public static void injectLocationManager(BaseFragment instance, LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectExperimentManager(BaseFragment instance, ExperimentManager experimentManager) {
    instance.experimentManager = experimentManager;
  }

  /**
   * BaseSupportFragment_MembersInjector has no matching setter; only this injector sets
   * modelHelper.
   */
  public static void injectModelHelper(BaseFragment instance, ModelHelper modelHelper) {
    instance.modelHelper = modelHelper;
  }
}
