/*
 * Assembles an OrderCartContract.Presenter by calling the module's provideOrderCartPresenter with
 * eight collaborators, among them a Context, an OrderCartManager and a PayWithGoogleManager. The
 * factory holds the module and one provider per collaborator. get() resolves all eight at call
 * time, while the static proxy method receives them already resolved. Both paths pass the
 * arguments in the same order and convert a null presenter into a NullPointerException with the
 * fixed message.
 */
package com.dd.doordash;

import android.content.Context;

import com.dd.doordash.activities.main.PayWithGoogleManager;
import com.dd.doordash.appsflyer.GrabAnalyticsTracker;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.PriceManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.ordercart.OrderCartContract;
import com.dd.doordash.ordercart.OrderCartManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideOrderCartPresenterFactory
    implements Factory<OrderCartContract.Presenter> {
  /**
   * All nine references are set only in the constructor and are read in get(). None is validated
   * on entry, so a null provider fails only when get() dereferences it.
   */
  private DoorDashModule module;

  private Provider<Context> contextProvider;

  private Provider<OrderCartManager> orderCartManagerProvider;

  private Provider<PriceManager> priceManagerProvider;

  private Provider<PayWithGoogleManager> payWithGoogleManagerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<BaseProvider> baseProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  private Provider<GrabAnalyticsTracker> grabAnalyticsTrackerProvider;

  public DoorDashModule_ProvideOrderCartPresenterFactory(
      DoorDashModule module,
      Provider<Context> contextProvider,
      Provider<OrderCartManager> orderCartManagerProvider,
      Provider<PriceManager> priceManagerProvider,
      Provider<PayWithGoogleManager> payWithGoogleManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<BaseProvider> baseProvider,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<GrabAnalyticsTracker> grabAnalyticsTrackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.orderCartManagerProvider = orderCartManagerProvider;
    this.priceManagerProvider = priceManagerProvider;
    this.payWithGoogleManagerProvider = payWithGoogleManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.baseProvider = baseProvider;
    this.experimentManagerProvider = experimentManagerProvider;
    this.grabAnalyticsTrackerProvider = grabAnalyticsTrackerProvider;
  }

  /**
   * Static creation path with the constructor's exact parameter order; it adds no checks.
   */
  public static DoorDashModule_ProvideOrderCartPresenterFactory create(
      DoorDashModule module,
      Provider<Context> contextProvider,
      Provider<OrderCartManager> orderCartManagerProvider,
      Provider<PriceManager> priceManagerProvider,
      Provider<PayWithGoogleManager> payWithGoogleManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<BaseProvider> baseProvider,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<GrabAnalyticsTracker> grabAnalyticsTrackerProvider) {
    return new DoorDashModule_ProvideOrderCartPresenterFactory(
        module,
        contextProvider,
        orderCartManagerProvider,
        priceManagerProvider,
        payWithGoogleManagerProvider,
        userManagerProvider,
        baseProvider,
        experimentManagerProvider,
        grabAnalyticsTrackerProvider);
  }

  @Override
  public OrderCartContract.Presenter get() {
    // Resolution runs left to right on every call, from the context first to the analytics tracker
    // last. If any provider throws, the later providers are skipped and the module method is not
    // invoked. Because nothing is cached here, two calls reach provideOrderCartPresenter twice.
    return Preconditions.checkNotNull(
        module.provideOrderCartPresenter(
            contextProvider.get(),
            orderCartManagerProvider.get(),
            priceManagerProvider.get(),
            payWithGoogleManagerProvider.get(),
            userManagerProvider.get(),
            baseProvider.get(),
            experimentManagerProvider.get(),
            grabAnalyticsTrackerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the eight dependencies directly, so a caller holding them can build the presenter
   * without Providers. The inputs pass through unchecked.
   */
  public static OrderCartContract.Presenter proxyProvideOrderCartPresenter(
      DoorDashModule instance,
      Context context,
      OrderCartManager orderCartManager,
      PriceManager priceManager,
      PayWithGoogleManager payWithGoogleManager,
      UserManager userManager,
      BaseProvider baseProvider,
      ExperimentManager experimentManager,
      GrabAnalyticsTracker grabAnalyticsTracker) {
    // Uses the same message as get(), so a null from the module fails the same way on both paths.
    return Preconditions.checkNotNull(
        instance.provideOrderCartPresenter(
            context,
            orderCartManager,
            priceManager,
            payWithGoogleManager,
            userManager,
            baseProvider,
            experimentManager,
            grabAnalyticsTracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
