package com.dd.doordash.apprating;

import com.dd.doordash.network.managers.AppRatingEligibilityManager;

import javax.inject.Provider;

/**
 * Static helpers that each assign one dependency to an AppRatingPrompter field. They write the field
 * directly, so these fields must be non-private and stay in this package.
 */
public final class AppRatingPrompter_MembersInjector {
  private Provider<AppRatingEligibilityManager> appRatingEligibilityManagerProvider;

  public static void injectAppRatingEligibilityManager(AppRatingPrompter instance, AppRatingEligibilityManager appRatingEligibilityManager) {
    instance.appRatingEligibilityManager = appRatingEligibilityManager;
  }
}
