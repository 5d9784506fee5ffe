/*
 * Decides whether to ask the user for an app review, using three SharedPreferences values: the
 * feedback state, the last prompt time and a rating eligibility flag. Prompting is allowed only
 * when the user has not reviewed and was not prompted in the last 14 days. The last recorded
 * average courier and merchant ratings must also both have been 5.
 */
package com.dd.doordash.network.managers;

import android.content.SharedPreferences;

import com.dd.doordash.network.bi.BILog;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppRatingEligibilityManager {

	public static final String USER_RATING_ELIGIBLE_KEY = "user-rating-score-eligible";

	public static final int USER_RATING_ELIGIBLE = 10;
	public static final int USER_RATING_NOT_ELIGIBLE = 11;

	private final String USER_FEEDBACK_STATE = "user-feedback-state";
	private final String USER_LAST_PROMPTED = "user-last-prompted";

	private final int USER_REVIEWED = 0;
	private final int USER_FEEDBACK = 1;
	private final int USER_DECLINED_REVIEW = 2;
	private final int USER_DECLINED_TO_FEEDBACK = 3;

	private SharedPreferences sharedPreferences;

	@Inject
	public AppRatingEligibilityManager(SharedPreferences sharedPreferences) {
		this.sharedPreferences = sharedPreferences;
	}

	public void setUserDeclinedToReview() {
		sharedPreferences.edit().putInt(USER_FEEDBACK_STATE, USER_DECLINED_REVIEW).apply();
	}

	public void setUserReviewed() {
		sharedPreferences.edit().putInt(USER_FEEDBACK_STATE, USER_REVIEWED).apply();
	}

	public void setUserPromptedNow() {
		sharedPreferences.edit().putLong(USER_LAST_PROMPTED, System.currentTimeMillis()).apply();

		BILog.logReviewPrompted();
	}

	public boolean isUserEligibleForPrompting() {
		// A declined review does not block prompting; only USER_REVIEWED does.
		return !hasUserAlreadyReviewed() && !wasUserPromptedRecently() && isUserRatingEligible();
	}

	private boolean hasUserAlreadyReviewed() {
		return sharedPreferences.getInt(USER_FEEDBACK_STATE, -1) == USER_REVIEWED;
	}

	private boolean wasUserPromptedRecently() {
		// 1000*60*60*24*14 = 1,209,600,000 ms, which fits in an int. A prompt 10 days ago counts
		// as recent, and one 15 days ago does not.
		return sharedPreferences.contains(USER_LAST_PROMPTED) && System.currentTimeMillis() - sharedPreferences.getLong(USER_LAST_PROMPTED, 0) < 1000 * 60 * 60 * 24 * 14;
	}

	/**
	 * Example: ratings of 5 and 4 store USER_RATING_NOT_ELIGIBLE, overwriting any earlier eligible
	 * value.
	 */
	public void setUserDeliveryRatingsEligible(int averageCourierRating, int averageMerchantRating) {
		if (averageCourierRating == 5 && averageMerchantRating == 5) {
			sharedPreferences.edit().putInt(USER_RATING_ELIGIBLE_KEY, USER_RATING_ELIGIBLE).apply();
		} else {
			sharedPreferences.edit().putInt(USER_RATING_ELIGIBLE_KEY, USER_RATING_NOT_ELIGIBLE).apply();
		}
	}

	private boolean isUserRatingEligible() {
		// A missing key reads as -1, so a user with no recorded ratings is never eligible.
		return sharedPreferences.getInt(USER_RATING_ELIGIBLE_KEY, -1) == USER_RATING_ELIGIBLE;
	}
}
