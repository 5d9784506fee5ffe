/*
 * Queued job that obtains an auth token from the server and either finishes a login or quietly
 * replaces the stored token. onRun picks an endpoint from the fields set by the constructor:
 * partner login, email and password, or social login. It wraps the response, its HTTP status and
 * the stored flags in a RefreshedTokenEvent. The silent flag then decides whether
 * AccountManager.loginFinish sees every outcome or only a successful token is saved through
 * setAuthToken.
 */
package com.dd.doordash.network.jobs;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.models.Token;
import com.dd.doordash.network.RetrofitUtils;
import com.dd.doordash.network.clients.TokenClient;
import com.dd.doordash.network.events.RefreshedTokenEvent;
import com.dd.doordash.network.managers.AccountManager;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Response;

import timber.log.Timber;

public class RefreshTokenJob extends Job {

    @Inject
    public TokenClient tokenClient;

    @Inject
    AccountManager accountManager;

    private String defaultErrorMessage;
    private final String email;
    private final String password;
    private final String accessToken;
    /**
     * When true, failures are dropped and only a successful token is stored; listeners of
     * loginFinish are not called.
     */
    private boolean silent;
    private String provider;
    private final boolean isGuest;
    private final boolean fromRegister;
    private final String guestToken;
    /**
     * Assigned only by the partner constructor; the email and password constructor leaves it null.
     */
    private String partnerToken;
    private String partnerName;

    public RefreshTokenJob(String defaultErrorMessage, String email, String password) {

        // This job requires network connectivity.
        super(new Params(500).requireNetwork().groupBy("update-user-information"));
        this.defaultErrorMessage = defaultErrorMessage;
        this.email = email;
        this.password = password;
        // The email and password path fixes every other input to null or false, so onRun takes the
        // email and password branch for this constructor.
        this.accessToken = null;
        this.silent = false;
        this.isGuest = false;
        this.fromRegister = false;
        this.guestToken = null;

        DoorDashApp.getInstance().component().inject(this);
    }

    public RefreshTokenJob(String defaultErrorMessage, boolean silent, String partnerToken, String partnerName) {

        // This job requires network connectivity.
        super(new Params(500).requireNetwork().groupBy("update-user-information"));
        this.defaultErrorMessage = defaultErrorMessage;
        this.accessToken = null;
        this.email = null;
        this.password = null;
        this.silent = silent;
        this.isGuest = false;
        this.fromRegister = false;
        this.guestToken = null;
        this.partnerToken = partnerToken;
        this.partnerName = partnerName;

        DoorDashApp.getInstance().component().inject(this);
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<Token> response;

        // Partner login needs both values non-empty. For example, a partnerToken with a null
        // partnerName skips this branch and is then judged by accessToken.
        if (StringUtils.isNotEmpty(partnerToken) && StringUtils.isNotEmpty(partnerName)) {
            response = tokenClient.getJWTAuthorizationTokenWithPartnerLogin(partnerToken, partnerName);
        } else if (accessToken == null) {
            // email and password login
            response = tokenClient.getJWTAuthorizationTokenWithEmailAndPassword(email, password);
        } else {
            // social media login
            response = tokenClient.getJWTAuthorizationTokenWithSocialLogin(accessToken, provider);
        }

        RefreshedTokenEvent refreshedTokenEvent;

        if (response != null && response.isSuccessful()) {
            Timber.i("response is successful");
            // The third argument records whether the social branch was used, and code is the
            // actual HTTP status of the reply.
            refreshedTokenEvent = new RefreshedTokenEvent(true, response.body(), accessToken != null, response.code(), isGuest, fromRegister, guestToken, null);
        } else {
            // -1 marks the case where no response came back at all. A null response reports -1,
            // while a 401 reply reports 401.
            int code = -1;
            if (response != null) {
                Timber.i("response failed with HTTP " + response.code() + " code");
                code = response.code();
            } else {
                Timber.i("response failed and it's null");
            }
            refreshedTokenEvent = new RefreshedTokenEvent(false, null, accessToken != null, code, isGuest, fromRegister, guestToken, RetrofitUtils.getResponseError(response, defaultErrorMessage));
        }

        // Non-silent runs pass both success and failure to loginFinish.
        if (!silent) {
            accountManager.loginFinish(refreshedTokenEvent);
        } else {
            // A silent refresh only stores the new auth token when it succeeds
            if (refreshedTokenEvent.isSuccess()) {
                // Reads the token string from the successful response body and hands it to
                // AccountManager.
                accountManager.setAuthToken(refreshedTokenEvent.getToken().token);
            }
        }
    }


    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
