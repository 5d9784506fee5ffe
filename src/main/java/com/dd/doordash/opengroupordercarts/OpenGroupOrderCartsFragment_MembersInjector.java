package com.dd.doordash.opengroupordercarts;

import javax.inject.Provider;

/**
 * Static helpers that each assign one dependency to an OpenGroupOrderCartsFragment field. They write the field
 * directly, so these fields must be non-private and stay in this package.
 */
public final class OpenGroupOrderCartsFragment_MembersInjector {
  private Provider<OpenGroupOrderCartsPresenter> presenterProvider;

  public static void injectPresenter(OpenGroupOrderCartsFragment instance, OpenGroupOrderCartsPresenter presenter) {
    instance.presenter = presenter;
  }
}
