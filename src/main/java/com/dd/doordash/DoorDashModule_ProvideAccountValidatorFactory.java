/*
 * Implements Dagger's Factory contract for AccountValidator by forwarding each get() to
 * DoorDashModule.provideAccountValidator and rejecting a null result.
 */
package com.dd.doordash;

import com.dd.doordash.base.helpers.AccountValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DoorDashModule_ProvideAccountValidatorFactory
    implements Factory<AccountValidator> {
  private final DoorDashModule module;

  public DoorDashModule_ProvideAccountValidatorFactory(DoorDashModule module) {
    this.module = module;
  }

  /**
   * This factory does not cache: each call builds a new validator. Keeping a single instance is
   * left to whatever wraps this factory.
   */
  @Override
  public AccountValidator get() {
    return Preconditions.checkNotNull(module.provideAccountValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DoorDashModule_ProvideAccountValidatorFactory create(DoorDashModule module) {
    return new DoorDashModule_ProvideAccountValidatorFactory(module);
  }
}
