/*
 * Assigns StaticDataWrapper's three injected fields, the tracker, cart repository and model
 * helper, with one static setter each. Each setter is a bare assignment with no null check, so the
 * setters may run in any order and a null argument is stored as given.
 */
package com.dd.doordash.network.bi;

import com.dd.doordash.base.helpers.ModelHelper;
import com.dd.doordash.network.repositories.OrderCartRepository;
import com.dd.doordash.network.tracking.Tracker;

import javax.inject.Provider;

public final class StaticDataWrapper_MembersInjector {
  private Provider<Tracker> trackerProvider;
  private Provider<OrderCartRepository> orderCartRepositoryProvider;
  private Provider<ModelHelper> modelHelperProvider;

  public static void injectTracker(StaticDataWrapper instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectOrderCartRepository(StaticDataWrapper instance, OrderCartRepository orderCartRepository) {
    instance.orderCartRepository = orderCartRepository;
  }

  public static void injectModelHelper(StaticDataWrapper instance, ModelHelper modelHelper) {
    instance.modelHelper = modelHelper;
  }
}
