package com.dd.doordash.ordercart;

import com.dd.doordash.network.eventbus.EventHandler;

import javax.inject.Provider;

/**
 * Static helpers that each assign one dependency to an EditItemBottomSheetFragment field. They write the field
 * directly, so these fields must be non-private and stay in this package.
 */
public final class EditItemBottomSheetFragment_MembersInjector {
  private Provider<EventHandler> eventHandlerProvider;

  public static void injectEventHandler(EditItemBottomSheetFragment instance, EventHandler eventHandler) {
    instance.eventHandler = eventHandler;
  }
}
