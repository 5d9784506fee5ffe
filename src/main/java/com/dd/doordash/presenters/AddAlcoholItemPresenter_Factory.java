/*
 * Dagger factory for AddAlcoholItemPresenter. Each get() asks each of the four providers for a
 * value and passes the values to the constructor, so whether instances are shared depends on the
 * providers.
 */
package com.dd.doordash.presenters;

import android.content.Context;

import com.dd.doordash.item.AddItemManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddAlcoholItemPresenter_Factory implements Factory<AddAlcoholItemPresenter> {
  private Provider<Context> contextProvider;

  private Provider<AddItemManager> addItemManagerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<BaseProvider> baseProvider;

  public AddAlcoholItemPresenter_Factory(Provider<Context> contextProvider, Provider<AddItemManager> addItemManagerProvider, Provider<UserManager> userManagerProvider, Provider<BaseProvider> baseProvider) {
    this.contextProvider = contextProvider;
    this.addItemManagerProvider = addItemManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.baseProvider = baseProvider;
  }

  @Override
  public AddAlcoholItemPresenter get() {
    return newAddAlcoholItemPresenter(contextProvider.get(), addItemManagerProvider.get(), userManagerProvider.get(), baseProvider.get());
  }

  /**
   * Builds the presenter from values that are already available, without providers. It can call
   * the package-private constructor because it sits in the same package.
   */
  public static AddAlcoholItemPresenter newAddAlcoholItemPresenter(Context context, AddItemManager addItemModel, UserManager userManager, BaseProvider baseProvider) {
    return new AddAlcoholItemPresenter(context, addItemModel, userManager, baseProvider);
  }
}
