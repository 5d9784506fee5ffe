/*
 * Declares the presenter–view contract for the referral screen, plus the Data pair that the
 * presenter loads. The view first receives the loaded data. After that it is asked to open one of
 * several share targets, using text and links the presenter builds, or to show an error toast.
 */
package com.dd.doordash.referrals;

import android.net.Uri;

import com.dd.doordash.base.models.Referral;
import com.dd.doordash.base.models.ReferralDetails;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;

import java.util.List;

public class ReferralContract {
    public interface Presenter extends com.dd.doordash.presenters.Presenter {
    }

    public interface View extends BaseRxDataFetcherPresenter.DataFetcherView {
        void setupUIRequiringReferralDetails(ReferralDetails referralDetails, List<Referral> referrals);

        void setupSMSButton();

        void showFacebookShareDialog(Uri referralUri, String referral, String title);

        void showMessengerDialog(Uri referralUri, String referral, String title);

        void showTwitterShareDialog(String twitterUrlString);

        void showSMSShareDialog(String smsUrlString);

        void showErrorToast(String errorMessage);

        void showShareReferralOptionDialog(String referral);
    }

    public static class Data {
        public List<Referral> referrals;
        public ReferralDetails referralDetails;

        /**
         * The argument order (referrals, then details) matches the order of the two requests that
         * ReferralPresenter zips, which passes this constructor as Data::new.
         */
        public Data(List<Referral> referrals, ReferralDetails referralDetails) {
            this.referrals = referrals;
            this.referralDetails = referralDetails;
        }
    }
}
