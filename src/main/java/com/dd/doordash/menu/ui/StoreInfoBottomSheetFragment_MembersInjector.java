/*
 * Sets the fragment's menuItemTimeFormat field directly from the instance passed in, filling its
 * @Inject field.
 */
package com.dd.doordash.menu.ui;

import com.dd.doordash.menu.helpers.MenuItemTimeFormat;

import javax.inject.Provider;

public final class StoreInfoBottomSheetFragment_MembersInjector {
  private Provider<MenuItemTimeFormat> menuItemTimeFormatProvider;

  public static void injectMenuItemTimeFormat(
      StoreInfoBottomSheetFragment instance, MenuItemTimeFormat menuItemTimeFormat) {
    instance.menuItemTimeFormat = menuItemTimeFormat;
  }
}
