/*
 * Shows a subscription plan's policy on its own screen. Callers build the launch Intent with
 * intent(), which stores the title and the text as extras, and onCreate reads the same two keys
 * back into the screen title and the text view. The up arrow in the action bar closes the screen.
 */
package com.dd.doordash.subscriptionenrollment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.activities.BaseActivity;
import com.pridatro.food.pax.R;

/**
 * Shows a subscription plan's terms: the link title as the screen title and the policy text.
 */
public class SubscriptionEnrollmentPolicyActivity extends BaseActivity {

    private static final String TITLE_KEY = "title";
    private static final String POLICY_TEXT_KEY = "policy_text";

    @BindView(R.id.tc_text)
    TextView textView;

    public static Intent intent(Context context, String title, String policyText) {
        Intent intent = new Intent(context, SubscriptionEnrollmentPolicyActivity.class);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(POLICY_TEXT_KEY, policyText);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_enrollment_policy);
        // Binding must follow setContentView, so textView refers to a view of the inflated layout
        // before its text is set.
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setTitle(getIntent().getStringExtra(TITLE_KEY));
        textView.setText(getIntent().getStringExtra(POLICY_TEXT_KEY));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) item is handled here; every other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
