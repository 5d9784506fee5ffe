/*
 * Holds providers for the fragment's dependencies and offers static setters that write injected
 * objects straight into AddItemFragment's package-private fields. The three setters cover the
 * toast factory and the food and alcohol presenters. The fragment uses these fields only after
 * component().inject(this) in onCreateView.
 */
package com.dd.doordash.item;

import com.dd.doordash.base.helpers.ModelHelper;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.presenters.AddAlcoholItemPresenter;
import com.dd.doordash.presenters.AddFoodItemPresenter;
import com.dd.doordash.utils.ToastFactory;

import javax.inject.Provider;

public final class AddItemFragment_MembersInjector {
  private Provider<EventHandler> eventHandlerProvider;

  private Provider<AccountManager> accountManagerProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<ModelHelper> modelHelperProvider;

  private Provider<ToastFactory> toastFactoryProvider;

  private Provider<AddFoodItemPresenter> addFoodItemPresenterProvider;

  private Provider<AddAlcoholItemPresenter> addAlcoholItemPresenterProvider;

  /**
   * Assigns the argument as given, with no check, so passing null leaves the fragment field null.
   */
  public static void injectToastFactory(AddItemFragment instance, ToastFactory toastFactory) {
    instance.toastFactory = toastFactory;
  }

  public static void injectAddFoodItemPresenter(
      AddItemFragment instance, AddFoodItemPresenter addFoodItemPresenter) {
    instance.addFoodItemPresenter = addFoodItemPresenter;
  }

  public static void injectAddAlcoholItemPresenter(
      AddItemFragment instance, AddAlcoholItemPresenter addAlcoholItemPresenter) {
    instance.addAlcoholItemPresenter = addAlcoholItemPresenter;
  }
}
