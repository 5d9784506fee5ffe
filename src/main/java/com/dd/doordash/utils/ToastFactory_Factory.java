/*
 * Supplies ToastFactory instances to the dependency injector. get() asks the context provider
 * afresh on each call, create() wraps a provider, and newToastFactory builds one directly from a
 * context.
 */
package com.dd.doordash.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new ToastFactory over the provider's current context.
 */
public final class ToastFactory_Factory implements Factory<ToastFactory> {
  private final Provider<Context> contextProvider;

  public ToastFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ToastFactory get() {
    return new ToastFactory(contextProvider.get());
  }

  public static ToastFactory_Factory create(Provider<Context> contextProvider) {
    return new ToastFactory_Factory(contextProvider);
  }

  /**
   * Bypasses the provider entirely, so the caller chooses the context.
   */
  public static ToastFactory newToastFactory(Context context) {
    return new ToastFactory(context);
  }
}
