/*
 * Loads referral data and builds every share message for the referral screen. getObservableForData
 * zips the referrals and referral-details requests into one ReferralContract.Data. onDataFetched
 * stores that data and updates the view, while the two error hooks show toasts. Each click handler
 * logs an analytics event first, then returns silently while data or its details are missing.
 * Otherwise it passes URLs and invite text built by getInviteString to the view.
 */
package com.dd.doordash.referrals;

import android.content.Context;
import android.net.Uri;

import com.crashlytics.android.Crashlytics;
import com.dd.doordash.base.models.Referral;
import com.dd.doordash.base.models.ReferralDetails;
import com.dd.doordash.base.models.User;
import com.dd.doordash.network.RetrofitUtils;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;
import com.pridatro.food.pax.R;

import io.reactivex.Single;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class ReferralPresenter extends BaseRxDataFetcherPresenter
    <ReferralContract.Data, ReferralContract.View>
    implements ReferralContract.Presenter {
    /**
     * Null until the first successful fetch; the click handlers check it before use, but
     * getReferralDetails does not.
     */
    ReferralContract.Data data;

    private ReferralManager referralManager;
    private UserManager userManager;
    private final Context context;

    @Inject
    public ReferralPresenter(BaseProvider provider, ReferralManager referralManager, UserManager userManager, Context context) {
        super(provider);
        this.referralManager = referralManager;
        this.userManager = userManager;
        this.context = context;
    }

    @Override
    protected void onDataFetched(ReferralContract.Data data, long timeFetched) {
        // The data is stored before the view is called, so later share clicks find it; the SMS
        // button gets its listener only at this point.
        this.data = data;
        view.hideLoadingIndicator();

        this.view.setupUIRequiringReferralDetails(this.data.referralDetails, this.data.referrals);
        this.view.setupSMSButton();
    }

    @Override
    protected void onDataFetchResponseError(Response response) {
        view.showErrorToast(RetrofitUtils.getResponseError(response, null));
    }

    @Override
    protected void onDataFetchNetworkError() {
        view.showErrorToast(this.context.getString(R.string.generic_timeout_message));
    }

    @Override
    protected Single<ReferralContract.Data> getObservableForData() {
        Single<List<Referral>> getReferralsSingle = referralManager.getReferrals();
        Single<ReferralDetails> getReferralDetailsSingle = this.referralManager.getReferralDetails();

        // zip emits once both requests succeed and fails if either one fails; Data::new receives
        // the referrals first, matching the Data constructor.
        return Single.zip(getReferralsSingle, getReferralDetailsSingle, ReferralContract.Data::new);
    }

    public void onFacebookIconClicked() {
        BILog.logEventWithName("m_clicked_facebook_share");

        if (this.data == null || this.data.referralDetails == null) {
            return;
        }
        // Facebook and Messenger receive the link as a separate content URL, so the invite text is
        // built with an empty suffix.
        this.view.showFacebookShareDialog(
            Uri.parse(data.referralDetails.getReferralUrlFacebook()),
            getInviteString(""),
            this.context.getString(R.string.app_name)
        );
    }

    public void onMessengerIconClicked() {
        BILog.logEventWithName("m_clicked_messenger_share");

        if (this.data == null || this.data.referralDetails == null) {
            return;
        }
        this.view.showMessengerDialog(
            Uri.parse(data.referralDetails.getReferralUrlFacebook()),
            getInviteString(""),
            this.context.getString(R.string.app_name)
        );
    }

    public void onTwitterIconClicked() {
        BILog.logEventWithName("m_clicked_twitter_share");

        if (this.data == null || this.data.referralDetails == null) {
            return;
        }
        // The Twitter link is embedded in the tweet text, and that whole text is URL-encoded into
        // the intent URL.
        String twitterInviteUrlStr = getTwitterUrlString(data.referralDetails.getReferralUrlTwitter());
        this.view.showTwitterShareDialog(twitterInviteUrlStr);
    }

    public void onSMSIconClicked() {
        BILog.logEventWithName("m_refer_share_sms");

        if (this.data == null || this.data.referralDetails == null) {
            return;
        }
        // SMS and the generic share both take plain text only, so the SMS referral URL is appended
        // to the invite text as its suffix.
        this.view.showSMSShareDialog(
            getInviteString(data.referralDetails.getReferralUrlSms()));

    }

    public void onShareReferralOptionSelected() {
        BILog.logEventWithName("m_refer_share_options");

        if (this.data == null || this.data.referralDetails == null) {
            return;
        }
        String inviteStr = getInviteString(data.referralDetails.getReferralUrlSms());
        this.view.showShareReferralOptionDialog(inviteStr);
    }

    /**
     * Callers must use this only after onDataFetched has set data; before that, the direct field
     * access fails.
     */
    public ReferralDetails getReferralDetails() {
        return this.data.referralDetails;
    }

    public String getReferralTitleText() {
        User currentUser = this.userManager.getCurrentUser();
        // If getCurrentUser returns null, the title is an empty string rather than an error.
        if (currentUser != null) {
            return String.format(this.context.getString(R.string.referral_title_text),
                currentUser.getReferrerAmountMonetaryFields().getDisplayString());
        }
        return "";
    }

    //** package private **//

    String getInviteString(String suffix) {
        // Fills referral_message with the user's referrer amount display string and then the
        // suffix, either an empty string or a referral URL. It returns an empty string when
        // getCurrentUser returns null, and callers then share empty text.
        User currentUser = this.userManager.getCurrentUser();
        if (currentUser != null) {
            return String.format(this.context.getString(R.string.referral_message),
                currentUser.getReferrerAmountMonetaryFields().getDisplayString(), suffix);
        }
        return "";
    }

    String getTwitterUrlString(String referralUrl) {
        // For example, invite text "Get $10 off" becomes text=Get+%2410+off, because URLEncoder
        // turns spaces into + and reserved characters into %XX escapes.
        return String.format("https://twitter.com/intent/tweet?text=%s", urlEncode(getInviteString(referralUrl)));
    }

    private String urlEncode(String str) {
        // On UnsupportedEncodingException the failure is logged to Crashlytics and the raw string
        // is returned unencoded; every Java platform is required to support UTF-8, so this branch
        // is not expected to run.
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            Crashlytics.log("URLEncoder.encode() failed for " + str);
        }
        return str;
    }
}
