package com.dd.doordash.referrals.emailreferrals;

import com.dd.doordash.referrals.adapters.ContactRow;

import java.util.Collection;

/**
 * Links the email referral screen, where the user picks contacts to invite, and its presenter.
 */
public class EmailReferralContract {

    public interface View {
        void showHeader(String header);

        void showLoadingIndicator();

        void hideLoadingIndicator();

        void showErrorToast(String errorMessage);

        /**
         * Called once the server has accepted the invitations.
         */
        void onInvitesSent();
    }

    public interface Presenter extends com.dd.doordash.presenters.Presenter {
        void setView(View view);

        /**
         * Sends one referral per contact; an empty collection sends nothing.
         */
        void sendInvites(Collection<ContactRow> contacts);
    }
}
