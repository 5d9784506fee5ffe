/*
 * Assigns the presenter straight into the fragment's field, so that field must stay non-private
 * and visible in this package.
 */
package com.dd.doordash.fragments.ui.status;

import com.dd.doordash.presenters.PostCheckoutHelpPresenter;

import javax.inject.Provider;

public final class PostCheckoutHelpFragment_MembersInjector {
  private Provider<PostCheckoutHelpPresenter> presenterProvider;

  public static void injectPresenter(PostCheckoutHelpFragment instance, PostCheckoutHelpPresenter presenter) {
    instance.presenter = presenter;
  }
}
