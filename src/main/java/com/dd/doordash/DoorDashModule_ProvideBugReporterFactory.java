/*
 * Supplies the bug reporter by resolving the account manager from its provider and passing it to
 * the module. A null result from the module raises a NullPointerException with a fixed message.
 */
package com.dd.doordash;

import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.rageshake.BugReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideBugReporterFactory implements Factory<BugReporter> {
  private final DoorDashModule module;

  private final Provider<AccountManager> accountManagerProvider;

  public DoorDashModule_ProvideBugReporterFactory(
      DoorDashModule module, Provider<AccountManager> accountManagerProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public BugReporter get() {
    // The account manager is looked up again on each get() call. The reporter is built from
    // whatever the provider returns at that moment.
    return Preconditions.checkNotNull(
        module.provideBugReporter(accountManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DoorDashModule_ProvideBugReporterFactory create(
      DoorDashModule module, Provider<AccountManager> accountManagerProvider) {
    return new DoorDashModule_ProvideBugReporterFactory(module, accountManagerProvider);
  }
}
