/*
 * Declares the shared keys and the presenter and view interfaces for the multi-step sign-in and
 * signup flow. The presenter receives user actions such as next, back, text edits, focus changes,
 * social and signup clicks, along with state save and restore. The view offers one show method per
 * step, most taking the step position and the total length of the flow. Inside this interface,
 * View names the nested interface, not android.view.View.
 */
package com.dd.doordash.login2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public interface LoginContract {
    int REQUEST_ADDRESS = 500;
    String ARG_LOCATION_DIALOG = "location_dialog";
    String ARG_FLOW_INDEX = "flow_index";
    String ARG_FLOW_LENGTH = "flow_length";
    String KEY_SKIP_WELCOME = "skip_welcome";
    String KEY_PROVIDER = "provider";
    /**
     * Provider values passed to onClickSocial; IntroFragment sends PROVIDER_GOOGLE.
     */
    String PROVIDER_FACEBOOK = "facebook";
    String PROVIDER_GOOGLE = "google";

    /**
     * Names of the values the flow tracks: the five entry fields plus the provider and
     * skip-welcome keys.
     */
    String[] ALL_KEYS = {
            "first_name",
            "last_name",
            "email",
            "phone_number",
            "password",
            KEY_PROVIDER,
            KEY_SKIP_WELCOME
    };

    interface Presenter extends com.dd.doordash.presenters.Presenter {
        /**
         * Takes the nested View interface declared below, not an Android view.
         */
        void setView(View view);
        void onRestoreState(Bundle savedInstanceState);
        void onSaveState(Bundle state);
        void onResult(int requestCode, int resultCode, Intent data);
        void onClickNext(Map<String, String> enteredData);
        void onClickBack(Map<String, String> enteredData);
        void onTextChanged(String id, String rawText);
        void onFocusChange(String id, String rawText, boolean hasFocus);
        /**
         * Returns an int state for one field's raw text.
         */
        int validateEntry(String id, String rawText);
        void onClickSocial(String provider);
        void onClickSignup();
        void onClickForgotPassword();
        void onClickManualAddress();
    }

    interface View {
        Context getContext();
        Presenter getPresenter();
        void showProgressIndicator();
        void hideProgressIndicator();
        void showMessage(final String message);
        void showError(final String message, final int code);
        void showIntro(boolean showGoogle);
        /**
         * flowPosition and flowLength match the values stored under ARG_FLOW_INDEX and
         * ARG_FLOW_LENGTH.
         */
        void showWelcome(int flowPosition, int flowLength, String firstName, String lastName);
        void showNameEntry(int flowPosition, int flowLength, String first, String last);
        void showEmailEntry(int flowPosition, int flowLength, String email);
        void showPhoneEntry(int flowPosition, int flowLength, String phone);
        void showEmailPasswordEntry(int flowPosition, int flowLength, String email, String password);
        void showPasswordEntry(int flowPosition, int flowLength, String password);
        void showAllEntry(String first, String last, String email, String phone, String password);
        void showAllowLocation(int flowPosition, int flowLength, boolean showManual);
        void enableLocation();
        void launchAddress();
        void launchPasswordChange();
        void close();
        void onBackOut();
    }
}
