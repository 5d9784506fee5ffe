/*
 * Runs the email invite screen. Once setView has supplied a view, subscribe fills the header with
 * the signed-in user's referral reward. sendInvites maps each picked contact to a Referral and
 * posts them all in one createReferrals call. The request runs on the io scheduler and its
 * callbacks on the ui scheduler, so every view update happens on the UI thread. Both methods read
 * the shared view field, so setView must come before either of them.
 */
package com.dd.doordash.referrals.emailreferrals;

import android.content.Context;

import com.dd.doordash.base.models.Referral;
import com.dd.doordash.base.models.ReferralResponse;
import com.dd.doordash.base.models.User;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.utils.SingleNetworkObserver;
import com.dd.doordash.presenters.BaseRxPresenter;
import com.dd.doordash.referrals.ReferralManager;
import com.dd.doordash.referrals.adapters.ContactRow;
import com.pridatro.food.pax.R;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Response;

/**
 * Turns the picked contacts into referrals and posts them through the ReferralManager.
 */
public class EmailReferralPresenter extends BaseRxPresenter implements EmailReferralContract.Presenter {

    private final ReferralManager referralManager;
    private final UserManager userManager;
    private final Context context;
    /**
     * Set only through setView; subscribe and the request callbacks use it without a null check.
     */
    private EmailReferralContract.View view;

    public EmailReferralPresenter(ReferralManager referralManager, UserManager userManager,
                                  BaseProvider baseProvider, Context context) {
        super(baseProvider);
        this.referralManager = referralManager;
        this.userManager = userManager;
        this.context = context;
    }

    @Override
    public void setView(EmailReferralContract.View view) {
        this.view = view;
    }

    /**
     * Shows the same reward title as the referral screen; empty when no user is signed in.
     */
    @Override
    public void subscribe() {
        User currentUser = userManager.getCurrentUser();
        if (currentUser != null) {
            // The title resource is a format string whose placeholder takes the display string of
            // the user's referrer amount.
            view.showHeader(String.format(context.getString(R.string.referral_title_text),
                    currentUser.getReferrerAmountMonetaryFields().getDisplayString()));
        } else {
            view.showHeader("");
        }
    }

    @Override
    public void sendInvites(Collection<ContactRow> contacts) {
        // When nothing is picked, no request is made and no loading indicator appears.
        if (contacts == null || contacts.isEmpty()) {
            return;
        }
        List<Referral> referrals = new ArrayList<>();
        for (ContactRow contact : contacts) {
            referrals.add(toReferral(contact));
        }

        // One request carries every referral, and its Disposable goes into the presenter's
        // disposables as soon as the subscription starts.
        referralManager.createReferrals(referrals)
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new SingleNetworkObserver<ReferralResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        view.showLoadingIndicator();
                    }

                    @Override
                    protected void onSuperSuccess(ReferralResponse response) {
                        view.onInvitesSent();
                    }

                    @Override
                    protected void onResponseError(Response response, String message) {
                        // A server message is shown as it is; without one, the generic timeout
                        // text appears, the same text a network failure shows.
                        view.showErrorToast(message != null ? message
                                : context.getString(R.string.generic_timeout_message));
                    }

                    @Override
                    protected void onNetworkError(IOException e) {
                        view.showErrorToast(context.getString(R.string.generic_timeout_message));
                    }

                    @Override
                    protected void onComplete() {
                        view.hideLoadingIndicator();
                    }
                });
    }

    /**
     * The display name's first word becomes the first name and the rest the last name. A contact
     * known only by its address gets no name.
     */
    private Referral toReferral(ContactRow contact) {
        Referral referral = new Referral();
        referral.email = contact.email;
        // Trimming first keeps the index of the first space above zero for any name of two or more
        // words, e.g. "  A B C " gives first name "A" and last name "B C".
        String name = contact.displayName != null ? contact.displayName.trim() : "";
        // A display name that only repeats the email address is not treated as a name, so neither
        // name field is set.
        if (!name.isEmpty() && !name.equals(contact.email)) {
            int space = name.indexOf(' ');
            referral.firstName = space > 0 ? name.substring(0, space) : name;
            // A single word becomes the first name and leaves the last name null; spaces after the
            // first one are trimmed off the last name.
            referral.lastName = space > 0 ? name.substring(space + 1).trim() : null;
        }
        return referral;
    }
}
