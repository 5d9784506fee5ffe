package com.dd.doordash.explore.food;

import javax.inject.Provider;

/**
 * Static setter that assigns the injected field directly, so that field cannot be private and
 * must stay visible within this package.
 */
public final class ReorderOverlayDialogFragment_MembersInjector {
    private Provider<ReorderOverlayContract.Presenter> presenterProvider;

    public static void injectPresenter(ReorderOverlayDialogFragment instance, ReorderOverlayContract.Presenter presenter) {
        instance.presenter = presenter;
    }
}
