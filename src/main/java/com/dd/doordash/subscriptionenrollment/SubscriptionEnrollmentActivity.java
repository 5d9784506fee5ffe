/*
 * Shows one subscription plan: the plan id arrives as an Intent extra and is handed to an injected
 * presenter in onCreate. The presenter calls back into the setup methods here to fill the image
 * card, the detail list, the terms link and the payment button, and uses the loading and error
 * callbacks to show a progress dialog or a toast. The presenter's subscribe and unsubscribe are
 * tied to onResume and onPause, so whatever it subscribes to starts and stops with the screen
 * being in the foreground.
 */
package com.dd.doordash.subscriptionenrollment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.activities.BaseActivity;
import com.dd.doordash.base.models.DetailedSubscriptionPlan;
import com.dd.doordash.network.bi.BILog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

import java.util.List;

import javax.inject.Inject;

/**
 * Activity class displays a subscription plan
 */
public class SubscriptionEnrollmentActivity
        extends BaseActivity
        implements SubscriptionEnrollmentContract.View {

    /**
     * Intent extra key written by createIntent and read back in onCreate.
     */
    public static final String SUBSCRIPTION_ID_KEY = "subscription_id";

    @BindView(R.id.background_image)
    SimpleDraweeView backgroundImage;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.description_text)
    TextView descriptionText;
    @BindView(R.id.detail_items_recyclerview)
    RecyclerView detailItemsRecyclerview;
    @BindView(R.id.x_button)
    ImageView closeIcon;
    @BindView(R.id.tc_text)
    TextView tcText;
    @BindView(R.id.payment_button)
    TextView paymentButton;

    @Inject
    SubscriptionEnrollmentContract.Presenter presenter;

    /**
     * Builds the launch Intent for a plan id; onCreate reads this id back under the same key.
     */
    public static Intent createIntent(Context context, int subscriptionId) {
        Intent intent = new Intent(context, SubscriptionEnrollmentActivity.class);
        intent.putExtra(SUBSCRIPTION_ID_KEY, subscriptionId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks each view up by id
        // in the inflated layout.
        setContentView(R.layout.acitivty_subscription_enrollment);

        // Injection fills the presenter field, so it must run before the presenter is used below.
        DoorDashApp.getInstance().component().inject(this);
        ButterKnife.bind(this);

        // If the extra is missing, the id becomes -1 and is passed to the presenter unchanged.
        int subscriptionId = getIntent().getIntExtra(SUBSCRIPTION_ID_KEY, -1);

        // The view and the id are both given to the presenter here, before onResume calls
        // subscribe.
        presenter.setView(this);
        presenter.setData(subscriptionId);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void showLoadingIndicator(boolean cancellable) {
        getProgressDialog().show();
    }

    @Override
    public void hideLoadingIndicator() {
        dismissProgress();
    }

    @Override
    public void showErrorToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setupAdCard(String imageUrl, String titleText, String descriptionText) {
        // The image path from the plan is appended to a fixed base address to form the full image
        // URI.
        this.backgroundImage.setImageURI("https://cdn.shop.example/media/" + imageUrl);
        this.descriptionText.setText(descriptionText);
        this.titleText.setText(titleText);
        // The close icon only gets its listener once the ad card has been set up, which happens
        // after the plan is loaded.
        closeIcon.setOnClickListener(close -> finish());
    }

    @Override
    public void setupDetailItems(List<DetailedSubscriptionPlan.Conditions.Details> detailItems) {
        // Each call installs a new adapter and layout manager, replacing any list shown before.
        SubscriptionEnrollmentDetailAdapter adapter = new SubscriptionEnrollmentDetailAdapter(detailItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        detailItemsRecyclerview.setLayoutManager(layoutManager);
        detailItemsRecyclerview.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void setupTermsAndConditionsLink(String title, String policyText) {
        tcText.setText(title);
        // This adds the underline flag to the existing paint flags, so any other flags on the
        // view are kept.
        tcText.setPaintFlags(tcText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The title and policy text are captured by the listener and passed to the policy screen
        // when the link is tapped.
        tcText.setOnClickListener(tcClick ->
                startActivity(SubscriptionEnrollmentPolicyActivity.intent(this, title, policyText)));
    }

    @Override
    public void setupPaymentButton() {
        // Tapping the payment button only records an analytics event.
        paymentButton.setOnClickListener(paymentButtonClicked -> BILog.logSubscriptionPageActionPurchase());
    }
}
