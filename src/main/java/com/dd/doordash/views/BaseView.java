package com.dd.doordash.views;

/**
 * What every screen view offers its presenter: a progress indicator (with an optional message)
 * and an error message.
 */
public interface BaseView {

    void showProgress(String message);

    void hideProgress();

    void showError(String message);
}
