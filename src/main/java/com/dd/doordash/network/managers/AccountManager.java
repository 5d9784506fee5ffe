/*
 * Owns the session's auth token and saved login credentials, mirroring the token in memory and in
 * SharedPreferences together with the time it was obtained. Login, registration, social linking
 * and password changes are started by queuing background jobs. Completion methods such as
 * loginFinish, newUserCreated, userSignatureObtained, userUpdated and socialLinkUpdated update the
 * stored state and post events. The linking path runs linkFacebook, obtainUserSignature,
 * userSignatureObtained, updateFacebookLink, UpdateSocialLoginJob and then socialLinkUpdated. init
 * must supply the SessionDataInterface before a login or guest sign-up completes.
 */
package com.dd.doordash.network.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.crashlytics.android.Crashlytics;
import com.dd.doordash.base.models.JwtPayload;
import com.dd.doordash.base.models.User;
import com.dd.doordash.base.models.UserSignature;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.events.CreatedNewUserEvent;
import com.dd.doordash.network.events.FetchedUserSignatureEvent;
import com.dd.doordash.network.events.LoginPasswordChangedEvent;
import com.dd.doordash.network.events.RefreshedTokenEvent;
import com.dd.doordash.network.events.UpdatedSocialLinkEvent;
import com.dd.doordash.network.events.UpdatedUserEvent;
import com.dd.doordash.network.jobqueue.CustomJobManager;
import com.dd.doordash.network.jobs.CreateNewUserJob;
import com.dd.doordash.network.jobs.FetchUserSignatureJob;
import com.dd.doordash.network.jobs.RefreshTokenJob;
import com.dd.doordash.network.jobs.UpdateSocialLoginJob;
import com.dd.doordash.network.jobs.UpdateUserProfileJob;
import com.google.gson.Gson;
import com.pridatro.food.pax.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AccountManager extends BaseDataManager {

	public static final String TAG = "AccountManager";
	public static final String LOGIN_EMAIL = "LOGIN-EMAIL";
	public static final String LOGIN_PASSWORD = "LOGIN-PASSWORD";

	public static final String GRAB_TOKEN = "GRAB-TOKEN";

	public static final String AUTH_TOKEN_TIME = "auth-token-time";
	public static final String AUTH_TOKEN = "auth-token";
	/**
	 * 1000*60*60*3 = 10,800,000 ms; both hasExpired and getCacheValidLength use this value.
	 */
	private static final int CACHE_VALID_TIME_LENGTH = 1000 * 60 * 60 * 3;  // 3 hours

	public static final int FACEBOOK_ACCOUNT_NOT_FOUND_ERROR = 404;

	public static final String SOCIAL_LOGIN_PROVIDER_FACEBOOK = "facebook";

	public static final String API_ACCESS_TOKEN_KEY = "access_token";
	public static final String API_COUNTRY_KEY = "country";
	public static final String API_PROVIDER_KEY = "provider";
	public static final String API_STATE_KEY = "state";
	public static final String API_PARTNER_TOKEN_KEY = "partner_token";
	public static final String API_PARTNER_KEY = "partner";

	private String authToken;
	private String email;
	private String password;
	private String partnerToken;
	private UserManager userManager;
	private SharedPreferences sharedPreferences;
	private FacebookAccountManager facebookAccountManager;
	private SessionDataInterface sessionDataInterface;
	private PapertrailManager papertrailManager;

	@Inject
	public AccountManager(EventHandler eventHandler, CustomJobManager customJobManager, Context context,
	                      UserManager userManager, SharedPreferences sharedPreferences, FacebookAccountManager facebookAccountManager,
	                      PapertrailManager papertrailManager) {
		super(context, customJobManager, eventHandler);
		this.userManager = userManager;
		this.sharedPreferences = sharedPreferences;
		this.facebookAccountManager = facebookAccountManager;
		this.papertrailManager = papertrailManager;
	}

	public void init(SessionDataInterface sessionDataInterface) {
		this.sessionDataInterface = sessionDataInterface;
	}

	/**
	 * Loads the token from preferences lazily on first use. Later calls return the cached field
	 * until setAuthToken or clearCache changes it.
	 */
	public String getAuthToken() {
		if (authToken == null) {
			authToken = sharedPreferences.getString(AUTH_TOKEN, null);
		}
		return authToken;
	}

	/**
	 * Keeps memory and preferences in step and stamps the auth time. A null token resets the time
	 * to 0, which hasExpired treats as expired.
	 */
	public void setAuthToken(String authToken) {
		this.authToken = authToken;
		if (authToken == null) {
			sharedPreferences.edit().remove(AUTH_TOKEN).apply();
			// auth success time
			setLastTokenAuthDate(0);
		} else {
			sharedPreferences.edit().putString(AUTH_TOKEN, authToken).apply();
			// auth success time
			setLastTokenAuthDate(Calendar.getInstance().getTime().getTime());
		}
	}

	/**
	 * Each key is written with its own apply. Passing null removes the key in SharedPreferences,
	 * which clearCache relies on.
	 */
	public void saveLoginInfo(String email, String password) {
		sharedPreferences.edit().putString(LOGIN_EMAIL, email).apply();
		sharedPreferences.edit().putString(LOGIN_PASSWORD, password).apply();
	}

	public void saveGrabLoginInfo(String grabAccessToken) {
		sharedPreferences.edit().putString(GRAB_TOKEN, grabAccessToken).apply();
	}

	public String getEmail() {
		return sharedPreferences.getString(LOGIN_EMAIL, null);
	}

	public String getGrabAccessToken() {
		return sharedPreferences.getString(GRAB_TOKEN, null);
	}

	public String getPassword() {
		return sharedPreferences.getString(LOGIN_PASSWORD, null);
	}

	/**
	 * lastRefreshedFinishTime is the inherited in-memory copy. While it is 0, the stored value is
	 * used, and that defaults to 0.
	 */
	public long getLastTokenAuthDate() {
		if (lastRefreshedFinishTime > 0) {
			return lastRefreshedFinishTime;
		}
		return sharedPreferences.getLong(AUTH_TOKEN_TIME, 0);
	}

	public void setLastTokenAuthDate(long time) {
		this.lastRefreshedFinishTime = time;
		sharedPreferences.edit().putLong(AUTH_TOKEN_TIME, this.lastRefreshedFinishTime).apply();
	}

	/**
	 * A stored partner token takes priority over a stored email and password. Returns true only
	 * when a login job was queued.
	 */
	public boolean autoLoginIfPossible() {
		if (getGrabAccessToken() != null) {
			partnerLogin(getGrabAccessToken(), "grab");
			return true;
		}
		if (getEmail() != null && getPassword() != null) {
			login(getEmail(), getPassword());
			return true;
		}
		return false;
	}

	/**
	 * The credentials stay in memory until loginFinish, which saves them only after the token
	 * request succeeds.
	 */
	public void login(String email, String password) {
		this.email = email;
		this.password = password;
		customJobManager.addJobInBackground(new RefreshTokenJob(context.getString(R.string.login_error), email, password));
	}

	public void partnerLogin(String accessToken, String partner) {
		this.partnerToken = accessToken;
		customJobManager.addJobInBackground(new RefreshTokenJob(context.getString(R.string.login_error), false, accessToken, partner));
	}

	/**
	 * On success this stores the token and saves whatever email, password and partner token are
	 * held in memory. It then starts the session through the interface passed to init. The event
	 * is posted whether or not the login succeeded.
	 */
	public void loginFinish(RefreshedTokenEvent event) {
		if (event.isSuccess()) {
			setAuthToken(event.getToken().token);
			saveLoginInfo(email, password);
			saveGrabLoginInfo(partnerToken);

			sessionDataInterface.start();
			sessionDataInterface.refreshAll();
		}
		eventHandler.postApiEvent(event);
	}

	/**
	 * The email is lowercased before it is kept for the later login, and params must contain both
	 * email and password. If the current user is a guest with a stored token, that token is added
	 * to the params as guest_token.
	 */
	private void onPreRegister(Map<String, String> params) {
		email = params.get("email").toLowerCase();
		password = params.get("password");
		User user = userManager.getCurrentUser();
		String token = getAuthToken();
		if (user != null && user.is_guest && token != null) {
			params.put("guest_token", token);
		}
	}

	public void registerUser(Context context, Map<String, String> params, boolean isLinkedToFacebook) {
		onPreRegister(params);
		// The access token and provider are added only when a session is connected and the caller
		// asked for linking.
		if (facebookAccountManager.isConnected() && isLinkedToFacebook) {
			onPreRegisterFacebook(params);
		}
		customJobManager.addJobInBackground(new CreateNewUserJob(context.getString(R.string.create_new_user_error), params, isLinkedToFacebook));
	}

	public void onPreRegisterFacebook(Map<String, String> params) {
		params.put(API_ACCESS_TOKEN_KEY, facebookAccountManager.getCurrentAccessToken());
		params.put(API_PROVIDER_KEY, SOCIAL_LOGIN_PROVIDER_FACEBOOK);
	}

	/**
	 * After a successful sign-up the old token is dropped and a new login is queued. It uses the
	 * email from the response and the password kept by onPreRegister.
	 */
	public void newUserCreated(CreatedNewUserEvent event) {
		if (event.isSuccess()) {
			email = event.getUser().email;
			setAuthToken(null);
			login(email, password);
		}
		eventHandler.postApiEvent(event);
	}

	/**
	 * Linking and unlinking both start by fetching a user signature, and its state value is later
	 * passed to UpdateSocialLoginJob.
	 */
	public void linkFacebook() {
		obtainUserSignature(true);
	}

	public void unlinkFacebook() {
		obtainUserSignature(false);
	}

	/**
	 * Without a non-empty access token no job is queued, and a failure event is posted directly.
	 */
	private void updateFacebookLink(UserSignature userSignature, boolean isLinking) {
		String accessToken = facebookAccountManager.getCurrentAccessToken();
		if (accessToken != null && !accessToken.isEmpty()) {
			customJobManager.addJobInBackground(new UpdateSocialLoginJob(context.getString(R.string.update_error), SOCIAL_LOGIN_PROVIDER_FACEBOOK, accessToken, isLinking, userSignature.getState()));
		} else {
			eventHandler.postApiEvent(new UpdatedSocialLinkEvent(false, false, "", context.getString(R.string.facebook_login_error_message)));
		}
	}

	public void obtainUserSignature(boolean isLinking) {
		customJobManager.addJobInBackground(new FetchUserSignatureJob(context.getString(R.string.obtain_user_signature_error), isLinking));
	}

	/**
	 * A failed signature fetch is reported as a failed social link event with an empty provider.
	 */
	public void userSignatureObtained(FetchedUserSignatureEvent event) {
		if (event.isSuccess()) {
			updateFacebookLink(event.userSignature, event.isLinking);
		} else {
			eventHandler.postApiEvent(new UpdatedSocialLinkEvent(false, false, "", event.getError()));
		}
	}

	public void savePassword(String password) {
		Map<String, String> updateMap = new HashMap<>();
		updateMap.put("password", password);
		customJobManager.addJobInBackground(new UpdateUserProfileJob(context.getString(R.string.update_user_error), updateMap));
	}

	/**
	 * Acts only on successful events: type 0 posts LoginPasswordChangedEvent and type 1 refreshes
	 * session data. Other types and failures do nothing here.
	 */
	public void userUpdated(UpdatedUserEvent event) {
		if (event.isSuccess()) {
			if (event.updateType == 0) {// password change
				eventHandler.postEvent(new LoginPasswordChangedEvent(event.isSuccess()));
			} else if (event.updateType == 1){// guest sign-up
				sessionDataInterface.refreshAll();
			}
		}
	}

	/**
	 * On success the provider is added when event.state is true and removed otherwise, and a
	 * removal also clears the connected session. The current user is written back and the event is
	 * posted in every case.
	 */
	public void socialLinkUpdated(UpdatedSocialLinkEvent event) {
		User user = userManager.getCurrentUser();
		if (event.isSuccess()) {
			if (user.socialAccounts == null) {
				user.socialAccounts = new ArrayList<>();
			}
			if (event.state) {
				user.socialAccounts.add(event.provider);
			} else {
				user.socialAccounts.remove(event.provider);
				facebookAccountManager.clearSession();
			}
		}
		userManager.setCurrentUser(user);
		eventHandler.postApiEvent(event);
	}

	/**
	 * Example: a token stamped 4 hours ago gives 14,400,000 > 10,800,000, so it has expired. A
	 * stamp of 0 always counts as expired.
	 */
	@Override
	public boolean hasExpired() {
		long lastAuthTime = getLastTokenAuthDate();
		long now = Calendar.getInstance().getTime().getTime();
		return lastAuthTime == 0 || (now - lastAuthTime) > CACHE_VALID_TIME_LENGTH;
	}

	/**
	 * Clears the in-memory fields first, then the stored token, auth time and credentials, and
	 * finally lets the base class clear its own state.
	 */
	@Override
	public void clearCache() {
		authToken = null;
		email = null;
		password = null;
		partnerToken = null;

		setAuthToken(null);
		saveLoginInfo(null, null);
		saveGrabLoginInfo(null);

		super.clearCache();
	}

	/**
	 * Reads the staff flag from the token's JSON payload. The middle dot-separated segment is
	 * decoded as URL-safe base64 and parsed with Gson into JwtPayload. The result is logged before
	 * it is returned.
	 */
	public boolean isAuthenticatedAsEmployee() {
		boolean isEmployee = false;
		if (getAuthToken() != null && !getAuthToken().isEmpty()) {
			String encodedJWT = getAuthToken();
			// JWT is split into 3 strings separated by a period
			String[] splitString = encodedJWT.split("\\.");
			// Only need the 2nd string
			String base64EncodedBody = splitString[1];
			byte[] decodedByteArray = Base64.decode(base64EncodedBody, Base64.URL_SAFE);
			try {
				String decodedBody = new String(decodedByteArray, "UTF-8");
				JwtPayload jwtPayload = new Gson().fromJson(decodedBody, JwtPayload.class);
				isEmployee = jwtPayload.getUser().isStaff();
			} catch (UnsupportedEncodingException ex) {
				Crashlytics.logException(ex);
			}
		}

		papertrailManager.logInfo(TAG, String.format("Is authenticated as employee: %b", isEmployee));
		return isEmployee;
	}

	/**
	 * Refreshes only sessions that use a partner token, and only after the 3-hour window has
	 * passed. The queued job differs from the one in partnerLogin only by its boolean flag, which
	 * is true here and false there.
	 */
	@Override
	public void refreshCache() {
		if (getGrabAccessToken() != null && hasExpired()) {
			customJobManager.addJobInBackground(new RefreshTokenJob(context.getString(R.string.login_error), true, getGrabAccessToken(), "grab"));
		}
	}

	@Override
	public int getCacheValidLength() {
		return CACHE_VALID_TIME_LENGTH;
	}

	/**
	 * Supplied through init. start and refreshAll are called after a successful login, and
	 * refreshAll alone after a guest sign-up update.
	 */
	public interface SessionDataInterface {
		public void start();

		public void refreshAll();
	}
}
