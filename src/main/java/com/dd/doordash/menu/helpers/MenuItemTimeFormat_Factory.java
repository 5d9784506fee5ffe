/*
 * Dagger Factory that supplies MenuItemTimeFormat. Both get and the static newMenuItemTimeFormat
 * build a fresh instance through the @Inject no-argument constructor.
 */
package com.dd.doordash.menu.helpers;

import dagger.internal.Factory;

public final class MenuItemTimeFormat_Factory implements Factory<MenuItemTimeFormat> {
  private static final MenuItemTimeFormat_Factory INSTANCE = new MenuItemTimeFormat_Factory();

  @Override
  public MenuItemTimeFormat get() {
    return new MenuItemTimeFormat();
  }

  /** Proxies {@link MenuItemTimeFormat#MenuItemTimeFormat()}. */
  public static MenuItemTimeFormat newMenuItemTimeFormat() {
    return new MenuItemTimeFormat();
  }
}
