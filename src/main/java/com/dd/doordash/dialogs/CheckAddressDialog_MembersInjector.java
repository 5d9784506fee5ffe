/*
 * Static helpers that each write one dependency straight into a CheckAddressDialog field, so those
 * fields cannot be private and must stay visible in this package.
 */
package com.dd.doordash.dialogs;

import com.dd.doordash.base.helpers.ModelHelper;
import com.dd.doordash.network.managers.UserManager;

import javax.inject.Provider;

public final class CheckAddressDialog_MembersInjector {
    private Provider<UserManager> userManagerProvider;
    private Provider<ModelHelper> modelHelperProvider;

    public static void injectUserManager(CheckAddressDialog instance, UserManager userManager) {
        instance.userManager = userManager;
    }

    /**
     * Stores the argument as given, with no check, so a null is written into the field.
     */
    public static void injectModelHelper(CheckAddressDialog instance, ModelHelper modelHelper) {
        instance.modelHelper = modelHelper;
    }
}
