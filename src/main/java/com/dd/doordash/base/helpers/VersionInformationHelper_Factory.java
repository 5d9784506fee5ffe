/*
 * Dagger factory that builds a VersionInformationHelper from a Context provider; create wraps the
 * provider, and each get() call asks it for a Context and constructs a new helper.
 */
package com.dd.doordash.base.helpers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionInformationHelper_Factory implements Factory<VersionInformationHelper> {
  private final Provider<Context> contextProvider;

  public VersionInformationHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VersionInformationHelper get() {
    return new VersionInformationHelper(contextProvider.get());
  }

  public static VersionInformationHelper_Factory create(Provider<Context> contextProvider) {
    return new VersionInformationHelper_Factory(contextProvider);
  }
}
