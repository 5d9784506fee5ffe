package com.dd.doordash.postcheckout;

import javax.inject.Provider;

/**
 * Static helpers that each assign one dependency to a PostCheckoutFragment field. They write the field
 * directly, so these fields must be non-private and stay in this package.
 */
public final class PostCheckoutFragment_MembersInjector {
  private Provider<PostCheckoutContract.Presenter> presenterProvider;

  public static void injectPresenter(PostCheckoutFragment instance, PostCheckoutContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
