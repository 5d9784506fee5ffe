/*
 * Shows the user's payment options in a list and lets them add a card, choose or delete a default
 * card, pick the grab_pay method, or link that wallet account. onCreateView injects the
 * collaborators and hands this fragment to the presenter as its view. onResume subscribes the
 * presenter and onPause unsubscribes it, so presenter work is tied to the visible period. Events
 * delivered on an Otto bus reach the @Subscribe methods, which forward to the presenter. The
 * presenter calls back through the PaymentView methods to refresh the adapter, show progress,
 * errors or toasts, or finish the host activity with RESULT_OK.
 */
package com.dd.doordash.payment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.activities.BaseActivity;
import com.dd.doordash.activities.main.PayWithGoogleManager;
import com.dd.doordash.base.models.CreditCard;
import com.dd.doordash.base.models.PaymentMethod;
import com.dd.doordash.base.models.User;
import com.dd.doordash.fragments.ui.BaseFragment;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.payment.events.PaymentDeleteCardEvent;
import com.dd.doordash.payment.events.PaymentSelectGrabPayEvent;
import com.dd.doordash.payment.events.PaymentUpdateDefaultCardEvent;
import com.dd.doordash.presenters.PaymentPresenter;
import com.dd.doordash.user.AccountPaymentActivity;
import com.pridatro.food.pax.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PaymentFragment extends BaseFragment implements PaymentPresenter.PaymentView {

    /**
     * Request code for the add-card screen; onActivityResult ignores any other code.
     */
    private static final int REQUEST_CODE_ADD_PAYMENT_CARD = 4;

    /**
     * Its default flag is set to false after a card is added and after a default card is chosen.
     */
    @Inject
    PayWithGoogleManager payWithGoogleManager;

    /**
     * Supplies the list rows; its card list is replaced after a delete and refreshed after a
     * default changes.
     */
    @Inject
    PaymentAdapter paymentAdapter;

    /**
     * Set up with this fragment as its view in onCreateView, and subscribed only between onResume
     * and onPause.
     */
    @Inject
    PaymentPresenter paymentPresenter;

    @BindView(R.id.fragmentRecyclerView)
    RecyclerView paymentTypesRecyclerView;

    @BindView(R.id.header)
    TextView headerText;

    @BindView(R.id.header_frame)
    FrameLayout headerFrame;

    /**
     * Click handling is wired to onLinkGrabPayButtonClick; the label switches between link and
     * relink text in showPaymentMethods.
     */
    @BindView(R.id.link_grab_pay_button)
    RelativeLayout linkGrabPayButton;

    @BindView(R.id.link_grab_pay_button_text_view)
    TextView linkGrabPayButtonTextView;

    /**
     * Visible only while no wallet account is linked, holding the errorHeader and errorDescription
     * text.
     */
    @BindView(R.id.error_message_holder)
    View errorMessageHolder;

    @BindView(R.id.error_header)
    TextView errorHeader;

    @BindView(R.id.error_description)
    TextView errorDescription;

    /**
     * Shown in place of errorMessageHolder once the account is linked.
     */
    @BindView(R.id.grab_pay_relink_layout)
    View grabPayRelinkLayout;

    /**
     * Takes no arguments; the deeplink flag comes from the host activity's intent in onResume
     * instead.
     */
    public static PaymentFragment newInstance() {
        return new PaymentFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paymentPresenter != null) {
            // Read again on every resume, and a host intent without the payment_deeplink extra
            // yields false.
            paymentPresenter.setFromPaymentDeeplink(getActivity().getIntent().getBooleanExtra("payment_deeplink", false));
            paymentPresenter.subscribe();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (paymentPresenter != null) {
            paymentPresenter.unsubscribe();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_payment, container, false);
        ButterKnife.bind(this, rootView);
        // Injection must run before paymentAdapter and paymentPresenter are first used below;
        // without it, setPaymentView would be called on a null presenter.
        DoorDashApp.getInstance().component().inject(this);
        setHasOptionsMenu(true);

        paymentTypesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        paymentTypesRecyclerView.setBackgroundResource(R.color.white);

        paymentTypesRecyclerView.setAdapter(paymentAdapter);

        // The credit header appears only for a current user with a positive credit balance; with
        // no user or zero credit, the frame keeps its layout visibility.
        if (userManager.getCurrentUser() != null && userManager.getCurrentUser().account_credits > 0) {
            headerFrame.setVisibility(View.VISIBLE);
            headerText.setText(Html.fromHtml(getString(R.string.payment_credit_info, userManager.getCurrentUser().getAccountCreditsMonetaryFields().getDisplayString())));
        }

        // The presenter needs its view before onResume subscribes it, so its callbacks have a
        // target.
        paymentPresenter.setPaymentView(this);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_payment, menu);
        MenuItem item = menu.findItem(R.id.action_add_payment);
        // This only ever makes the item visible; with the experiment off, the item keeps the
        // visibility set in the menu resource.
        if (experimentManager.grabShouldAllowAddPaymentMethod()) {
            item.setVisible(true);
        }
        // Opens the add-card screen for a result, logs the click, and returns true to mark the
        // click consumed.
        item.setOnMenuItemClickListener(item1 -> {
            startActivityForResult(new Intent(getActivity(), PaymentCardActivity.class),
                    REQUEST_CODE_ADD_PAYMENT_CARD);

            BILog.logEventWithName("m_payment_list_click_add");
            return true;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Progress is dismissed for every returning request, before the request code is inspected.
        dismissProgress();

        switch (requestCode) {
            case REQUEST_CODE_ADD_PAYMENT_CARD:
                if (resultCode == Activity.RESULT_OK) {
                    // A new card was added, so Pay with Google is no longer the default payment type
                    payWithGoogleManager.setPayWithGoogleAsDefaultPaymentType(getActivity(), false);
                }
                break;
        }
    }

    @Subscribe
    public void selectGrabPay(PaymentSelectGrabPayEvent event) {
        // The string grab_pay names the method sent to the presenter, and success comes back
        // through onDefaultPaymentMethodSet.
        paymentPresenter.setDefaultPaymentMethod("grab_pay");
    }

    @Subscribe
    public void updateDefaultCard(PaymentUpdateDefaultCardEvent event) {
        CreditCard card = event.card;

        // Events without a card are dropped, so a null card is not passed on.
        if (card == null) {
            return;
        }

        if (paymentPresenter != null) {
            paymentPresenter.setDefaultCard(card);
        }
    }

    @Subscribe
    public void deleteCard(PaymentDeleteCardEvent event) {
        CreditCard card = event.card;

        // Same null guard as updateDefaultCard.
        if (card == null) {
            return;
        }

        if (paymentPresenter != null) {
            paymentPresenter.deleteCard(card);
        }
    }

    /**
     * Ignores the message and shows the host's uncancellable dialog; a host that is not a
     * BaseActivity makes the cast throw.
     */
    @Override
    public void showProgress(String message) {
        ((BaseActivity) getActivity()).getUncancellabedProgressDialog().show();
    }

    @Override
    public void showError(String message) {
        showSimpleErrorDialog(message);
    }

    @Override
    public void onDeletePaymentCardFinish(List<CreditCard> creditCardList) {
        // Replaces the adapter's list with the cards the presenter returns after the delete.
        if (paymentAdapter != null) {
            paymentAdapter.setCreditCardList(creditCardList);
        }
    }

    @Override
    public void onUpdateDefaultCardFinish(User user) {
        if (paymentAdapter != null) {
            paymentAdapter.notifyDataSetChanged();
        }
        // Clears the pay-with-Google default, then closes the host with RESULT_OK; this is skipped
        // when the fragment is detached.
        if (getActivity() != null) {
            payWithGoogleManager.setPayWithGoogleAsDefaultPaymentType(getActivity(), false);
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void onDefaultPaymentMethodSet() {
        if (paymentAdapter != null) {
            paymentAdapter.notifyDataSetChanged();
        }
        // Unlike onUpdateDefaultCardFinish, this path leaves the pay-with-Google default flag
        // untouched.
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void showLoadingIndicator(boolean isLoading) {
        // Calls the inherited boolean showProgress, not the String overload above.
        showProgress(isLoading);
    }

    @Override
    public void hideLoadingIndicator() {
        dismissProgress();
    }

    @Override
    public void launchUri(String deeplink) {
        // The redirect parameter depends on the host: PaymentActivity and AccountPaymentActivity
        // each append their own value, and any other host leaves the link unchanged. Because the
        // parameter starts with &, the link must already carry a query string; for example, a link
        // ending in ?x=1 becomes ?x=1&partnerRedirectLink=….
        if (getActivity() != null) {
            if (getActivity() instanceof PaymentActivity) {
                deeplink = deeplink + "&partnerRedirectLink=open%3A%2F%2Ffood.grab%2Fpayment%2F";
            } else if (getActivity() instanceof AccountPaymentActivity) {
                deeplink = deeplink + "&partnerRedirectLink=open%3A%2F%2Ffood.grab%2Faccountpayment%2F";
            }
        }
        if (getActivity() == null) {
            return;
        }
        // The normal launch and the store fallback each log their own event.
        try {
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)));
            BILog.logOpenGrabPayUri();
        } catch (ActivityNotFoundException e) {
            // Show play store page if the activity is not existing
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.grabtaxi.passenger")));
            BILog.logOpenGrabPayStoreUrl();
        }
    }

    @Override
    public void showGrabPayBindSucceeded() {
        Toast.makeText(getActivity(), R.string.grab_pay_bind_success, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showGrabPayBindFailed() {
        Toast.makeText(getActivity(), R.string.grab_pay_bind_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showPaymentMethods(List<PaymentMethod> methods, boolean isGrabPayBinded, boolean showCreditCard) {
        // When linked, the adapter is marked as having the method available and gets an empty card
        // list along with the showCreditCard flag, and the relink layout replaces the error
        // holder.
        if (isGrabPayBinded) {
            paymentAdapter.setIsGrabPayAvailable(true);
            paymentAdapter.setCreditCardList(new ArrayList<>(), true, showCreditCard);
            linkGrabPayButtonTextView.setText(R.string.relink_grab_pay_button_text);
            errorMessageHolder.setVisibility(View.GONE);
            grabPayRelinkLayout.setVisibility(View.VISIBLE);
        } else {
            // When not linked, the adapter is left as it was, the button reads as link rather than
            // relink, and the error holder explains linking.
            linkGrabPayButtonTextView.setText(R.string.link_grab_pay_button_text);
            errorMessageHolder.setVisibility(View.VISIBLE);
            grabPayRelinkLayout.setVisibility(View.GONE);
            errorHeader.setText(getActivity().getString(R.string.payment_fragment_link_grab_pay_title));
            errorDescription.setText(getActivity().getString(R.string.payment_fragment_link_grab_pay_description));
        }
    }

    @Override
    public void hideProgress() {
        // Dismisses through the host activity, and does nothing when the fragment is detached.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismissProgress();
        }
    }

    @OnClick(R.id.link_grab_pay_button)
    void onLinkGrabPayButtonClick() {
        // Reached through the debounced click listener set up in PaymentFragment_ViewBinding.
        paymentPresenter.bindGrabPayAccount();
    }
}
