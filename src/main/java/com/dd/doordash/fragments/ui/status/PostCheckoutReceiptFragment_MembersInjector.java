package com.dd.doordash.fragments.ui.status;

import com.dd.doordash.presenters.PostCheckoutReceiptPresenter;

import javax.inject.Provider;

/**
 * Static helpers that each assign one dependency to a PostCheckoutReceiptFragment field. They write the field
 * directly, so these fields must be non-private and stay in this package.
 */
public final class PostCheckoutReceiptFragment_MembersInjector {
  private Provider<PostCheckoutReceiptPresenter> presenterProvider;

  public static void injectPresenter(PostCheckoutReceiptFragment instance, PostCheckoutReceiptPresenter presenter) {
    instance.presenter = presenter;
  }
}
