/*
 * Supplies the reorder overlay presenter to Dagger by passing a BaseProvider, a Context, the order
 * cart API and a GrabAnalyticsTracker to DoorDashModule.provideReorderOverlayPresenter. The
 * constructor or create stores the module with four providers. get() resolves all four on each
 * call before invoking the module, so nothing is cached here. A null presenter from the module
 * ends in a NullPointerException carrying the fixed message.
 */
package com.dd.doordash;

import android.content.Context;

import com.dd.doordash.appsflyer.GrabAnalyticsTracker;
import com.dd.doordash.explore.food.ReorderOverlayContract;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.presenters.BaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideReorderOverlayPresenterFactory implements Factory<ReorderOverlayContract.Presenter> {
  private DoorDashModule module;

  /**
   * This field is a Provider of BaseProvider, not a BaseProvider itself, and get() unwraps it with
   * baseProvider.get().
   */
  private Provider<BaseProvider> baseProvider;

  private Provider<Context> contextProvider;

  private Provider<ConsumerApi.OrderCartApi> orderCartApiProvider;

  private Provider<GrabAnalyticsTracker> grabAnalyticsTrackerProvider;

  public DoorDashModule_ProvideReorderOverlayPresenterFactory(
      DoorDashModule module,
      Provider<BaseProvider> baseProvider,
      Provider<Context> contextProvider,
      Provider<ConsumerApi.OrderCartApi> orderCartApiProvider,
      Provider<GrabAnalyticsTracker> grabAnalyticsTrackerProvider) {
    this.module = module;
    this.baseProvider = baseProvider;
    this.contextProvider = contextProvider;
    this.orderCartApiProvider = orderCartApiProvider;
    this.grabAnalyticsTrackerProvider = grabAnalyticsTrackerProvider;
  }

  public static DoorDashModule_ProvideReorderOverlayPresenterFactory create(
      DoorDashModule module,
      Provider<BaseProvider> baseProvider,
      Provider<Context> contextProvider,
      Provider<ConsumerApi.OrderCartApi> orderCartApiProvider,
      Provider<GrabAnalyticsTracker> grabAnalyticsTrackerProvider) {
    return new DoorDashModule_ProvideReorderOverlayPresenterFactory(
        module,
        baseProvider,
        contextProvider,
        orderCartApiProvider,
        grabAnalyticsTrackerProvider);
  }

  @Override
  public ReorderOverlayContract.Presenter get() {
    // Arguments are resolved left to right in the module method's parameter order. If any provider
    // throws, the providers after it are not asked and the module never runs.
    return Preconditions.checkNotNull(
        module.provideReorderOverlayPresenter(
            baseProvider.get(), contextProvider.get(), orderCartApiProvider.get(), grabAnalyticsTrackerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static route for callers that already have the four dependencies, applying the same null
   * check.
   */
  public static ReorderOverlayContract.Presenter proxyProvideReorderOverlayPresenter(
      DoorDashModule instance,
      BaseProvider baseProvider,
      Context context,
      ConsumerApi.OrderCartApi orderCartApi,
      GrabAnalyticsTracker grabAnalyticsTracker) {
    return Preconditions.checkNotNull(
        instance.provideReorderOverlayPresenter(baseProvider, context, orderCartApi, grabAnalyticsTracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
