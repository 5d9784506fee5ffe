/*
 * Dagger factory for AddFoodItemPresenter. get() asks each of the five providers for a value
 * (context, item manager, user manager, base provider and analytics tracker) and passes them in
 * that order to the constructor. Whether presenters or their dependencies are shared is decided by
 * the providers, not by this class.
 */
package com.dd.doordash.presenters;

import android.content.Context;

import com.dd.doordash.appsflyer.GrabAnalyticsTracker;
import com.dd.doordash.item.AddItemManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddFoodItemPresenter_Factory implements Factory<AddFoodItemPresenter> {
  private Provider<Context> contextProvider;

  private Provider<AddItemManager> addItemManagerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<BaseProvider> baseProvider;

  private Provider<GrabAnalyticsTracker> grabAnalyticsTrackerProvider;

  public AddFoodItemPresenter_Factory(Provider<Context> contextProvider, Provider<AddItemManager> addItemManagerProvider, Provider<UserManager> userManagerProvider, Provider<BaseProvider> baseProvider, Provider<GrabAnalyticsTracker> grabAnalyticsTrackerProvider) {
    this.contextProvider = contextProvider;
    this.addItemManagerProvider = addItemManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.baseProvider = baseProvider;
    this.grabAnalyticsTrackerProvider = grabAnalyticsTrackerProvider;
  }

  @Override
  public AddFoodItemPresenter get() {
    return newAddFoodItemPresenter(contextProvider.get(), addItemManagerProvider.get(), userManagerProvider.get(), baseProvider.get(), grabAnalyticsTrackerProvider.get());
  }

  /**
   * Builds a presenter from values that are already available, without providers. It can call the
   * package-private constructor because it sits in the same package. The argument order has to
   * match the constructor, which takes the tracker last.
   */
  public static AddFoodItemPresenter newAddFoodItemPresenter(Context context, AddItemManager addItemModel, UserManager userManager, BaseProvider baseProvider, GrabAnalyticsTracker grabAnalyticsTracker) {
    return new AddFoodItemPresenter(context, addItemModel, userManager, baseProvider,grabAnalyticsTracker);
  }
}
