package com.dd.doordash.groupordercart;

import javax.inject.Provider;

/**
 * Static helpers that each assign one dependency to a CreateGroupOrderCartFragment field. They write the field
 * directly, so these fields must be non-private and stay in this package.
 */
public final class CreateGroupOrderCartFragment_MembersInjector {
  private Provider<CreateGroupOrderCartContract.Presenter> presenterProvider;

  public static void injectPresenter(CreateGroupOrderCartFragment instance, CreateGroupOrderCartContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
