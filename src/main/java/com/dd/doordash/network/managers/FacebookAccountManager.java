/*
 * Wraps the Facebook login SDK. The constructor initializes the SDK and registers one callback
 * that records the outcome of each login attempt in latestResult and, on success, stores the
 * access token in SharedPreferences under FB_TOKEN. connect starts a read-permission login from a
 * fragment, and the host must forward activity results through propagateOnActivityResult for that
 * callback to fire. The fragment then collects the outcome with getLatestResult, and token lookups
 * prefer the SDK's current token over the stored copy.
 */
package com.dd.doordash.network.managers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.dd.doordash.base.models.SocialData;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.events.FacebookCallbackEvent;
import com.dd.doordash.network.jobqueue.CustomJobManager;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.pridatro.food.pax.R;

import java.util.Collection;
import java.util.Collections;

import javax.inject.Inject;

public class FacebookAccountManager {

    public static final String FB_TOKEN = "fb-token";

    private LoginManager fbManager;
    private CallbackManager fbCallbackManager;

    /**
     * Outcome of the most recent attempt; each callback overwrites it, and getLatestResult clears
     * it once handed out.
     */
    private FacebookCallbackEvent latestResult;

    private Context context;
    private EventHandler eventHandler;
    private CustomJobManager customJobManager;
    private SharedPreferences sharedPreferences;

    /**
     * Fragment that started the last login; its class decides which caller may consume
     * latestResult.
     */
    private Fragment lastConnectedFrom;
    private SocialData latestSocialData;
    private static final Collection<String> permissions =
            Collections.singletonList("email,public_profile,user_friends");

    @Inject
    public FacebookAccountManager(Context context, EventHandler eventHandler,
            CustomJobManager customJobManager, SharedPreferences sharedPreferences) {
        this.context = context;
        this.eventHandler = eventHandler;
        this.customJobManager = customJobManager;
        this.sharedPreferences = sharedPreferences;
        initFacebookSdk();
    }

    /**
     * Runs once from the constructor, so the callback is registered before any connect call.
     */
    private void initFacebookSdk() {
        FacebookSdk.sdkInitialize(context);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.GRAPH_API_DEBUG_INFO);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.DEVELOPER_ERRORS);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.INCLUDE_RAW_RESPONSES);
        FacebookSdk.setApplicationId(context.getString(R.string.facebook_app_id));
        fbManager = LoginManager.getInstance();
        fbCallbackManager = CallbackManager.Factory.create();
        fbManager.registerCallback(fbCallbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                latestResult = new FacebookCallbackEvent(context.getString(R.string.canceled), true,
                        loginResult, null);

                // Persists the token so getCurrentAccessToken can still return it when the SDK
                // reports no current token.
                AccessToken token = AccessToken.getCurrentAccessToken();
                if (token != null) {
                    sharedPreferences.edit().putString(FB_TOKEN, token.getToken()).apply();
                }
            }

            @Override
            public void onCancel() {
                latestResult =
                        new FacebookCallbackEvent(context.getString(R.string.canceled), false, null,
                                null);
            }

            @Override
            public void onError(FacebookException e) {
                latestResult = new FacebookCallbackEvent(context.getString(R.string.error), false,
                        null, e);
            }
        });
    }

    public void connect(Fragment fragment) {
        lastConnectedFrom = fragment;
        fbManager.logInWithReadPermissions(fragment, permissions);
    }

    /**
     * Hands out the pending result only to a fragment of the same class as the one passed to
     * connect, then forgets both, so a second call returns null. Any other caller, or a null
     * fragment, gets null and leaves the result in place.
     */
    public FacebookCallbackEvent getLatestResult(Fragment fragment) {
        FacebookCallbackEvent result = latestResult;
        if (fragment != null && lastConnectedFrom != null && fragment.getClass()
                .equals(lastConnectedFrom.getClass())) {
            lastConnectedFrom = null;
            latestResult = null;
            return result;
        }
        return null;
    }

    /**
     * Unlike getLatestResult, reads the result without checking the fragment and without clearing
     * it.
     */
    public FacebookCallbackEvent getResult() {
        return latestResult;
    }

    /**
     * Must receive the host's onActivityResult arguments; without this the registered callback
     * never runs and latestResult is never set.
     */
    public void propagateOnActivityResult(int requestCode, int resultCode, Intent data) {
        fbCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public String getCurrentAccessToken() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        return token != null ? token.getToken() : sharedPreferences.getString(FB_TOKEN, null);
    }

    /**
     * Removes the stored copy as well as logging out, so getCurrentAccessToken has no token left
     * to fall back to.
     */
    public void clearSession() {
        sharedPreferences.edit().remove(FB_TOKEN).apply();
        fbManager.logOut();
    }

    /**
     * Checks only the SDK's token, not the stored FB_TOKEN copy, and treats an expired token as
     * disconnected.
     */
    public boolean isConnected() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        return token != null && !token.isExpired();
    }
}
