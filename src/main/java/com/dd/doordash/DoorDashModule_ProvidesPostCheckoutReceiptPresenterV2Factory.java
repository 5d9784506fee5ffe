/*
 * Supplies the post checkout receipt presenter to Dagger by passing a BaseProvider, a Context and
 * the order cart API to DoorDashModule.providesPostCheckoutReceiptPresenterV2. It is built through
 * its public constructor, which stores the module and three providers. Each get() resolves them
 * afresh and calls the module, and a null presenter raises a NullPointerException.
 */
package com.dd.doordash;

import android.content.Context;

import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.postcheckout.PostCheckoutReceiptContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvidesPostCheckoutReceiptPresenterV2Factory implements Factory<PostCheckoutReceiptContract.Presenter> {
  private DoorDashModule module;

  /**
   * A Provider of BaseProvider, unwrapped before use.
   */
  private Provider<BaseProvider> baseProvider;

  private Provider<Context> contextProvider;

  private Provider<ConsumerApi.OrderCartApi> orderCartApiProvider;

  public DoorDashModule_ProvidesPostCheckoutReceiptPresenterV2Factory(
      DoorDashModule module,
      Provider<BaseProvider> baseProvider,
      Provider<Context> contextProvider,
      Provider<ConsumerApi.OrderCartApi> orderCartApiProvider) {
    this.module = module;
    this.baseProvider = baseProvider;
    this.contextProvider = contextProvider;
    this.orderCartApiProvider = orderCartApiProvider;
  }

  @Override
  public PostCheckoutReceiptContract.Presenter get() {
    // Providers are read in the module's order: base provider, context, order cart API.
    return Preconditions.checkNotNull(
        module.providesPostCheckoutReceiptPresenterV2(
            baseProvider.get(), contextProvider.get(), orderCartApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form for callers that hold the three dependencies, keeping the same null check.
   */
  public static PostCheckoutReceiptContract.Presenter proxyProvidesPostCheckoutReceiptPresenterV2(
      DoorDashModule instance,
      BaseProvider baseProvider,
      Context context,
      ConsumerApi.OrderCartApi orderCartApi) {
    return Preconditions.checkNotNull(
        instance.providesPostCheckoutReceiptPresenterV2(baseProvider, context, orderCartApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
