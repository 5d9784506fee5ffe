package com.dd.doordash.ratings;

import javax.inject.Provider;

/**
 * Static helpers that each assign one dependency to a RatingsFragment field. They write the field
 * directly, so these fields must be non-private and stay in this package.
 */
public final class RatingsFragment_MembersInjector {
  private Provider<RatingsContract.Presenter> presenterProvider;

  public static void injectPresenter(RatingsFragment instance, RatingsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
