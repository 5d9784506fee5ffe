/*
 * Shows the signed-in user's profile in read-only fields, along with the app version and a
 * password reset button, and lets a save action send the name and phone fields to the user
 * manager. onCreate binds the views, fills them from userManager's current user and sets the field
 * hints. The menu's save item runs validateUserInput and then saveUserProfile, which shows a
 * progress dialog and starts the update. The result arrives as an UpdatedUserEvent through the
 * Otto @Subscribe method. That method dismisses the progress dialog, then either closes the screen
 * with RESULT_OK after the user acknowledges success or shows the error text.
 */
package com.dd.doordash.user;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.activities.BaseAuthActivity;
import com.dd.doordash.base.models.User;
import com.dd.doordash.network.events.UpdatedUserEvent;
import com.dd.doordash.views.DDAlertDialogCreator;
import com.pridatro.food.pax.R;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

public class UserActivity extends BaseAuthActivity {
    @BindView(R.id.passwordButton)
    Button mPasswordButton;

    @BindView(R.id.versionTextView)
    TextView mVersionTextView;

    @BindView(R.id.edt_key_firstname)
    TextView mFirstname;

    @BindView(R.id.edt_key_lastname)
    TextView mLastname;

    @BindView(R.id.edt_key_phone)
    TextView mPhone;

    @BindView(R.id.edt_key_email)
    TextView mEmail;

    @BindView(R.id.firstname_wrapper)
    TextView mFirstNameWrapper;

    @BindView(R.id.lastname_wrapper)
    TextView mLastNameWrapper;

    @BindView(R.id.phone_wrapper)
    TextView mPhoneWrapper;

    @BindView(R.id.email_wrapper)
    TextView mEmailWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every @BindView id in it.
        // The fields stay null until bind runs, so refreshUser and the listeners must come after
        // it.
        setContentView(R.layout.activity_user);
        ButterKnife.bind(this);

        mFirstname.clearFocus();

        refreshUser();

        mPasswordButton.setOnClickListener(v -> goToUrl("https://www.app.example/accounts/password/reset/"));

        try {
            // Looks up this app's own package. Any exception here, including
            // NameNotFoundException, hides the version label instead of failing onCreate.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

            String versionString = getString(R.string.version) + " " + packageInfo.versionName;
            mVersionTextView.setText(versionString);

            // The long-press debug dialog is attached only for accounts authenticated as
            // employees; everyone else gets a plain label.
            if (accountManager.isAuthenticatedAsEmployee()) {
                mVersionTextView.setOnLongClickListener(view -> {
                    DebugInfoDialog dialog = new DebugInfoDialog();
                    dialog.show(getSupportFragmentManager(), DebugInfoDialog.class.getSimpleName());
                    return true;
                });
            }
        } catch (Exception e) {
            mVersionTextView.setVisibility(View.GONE);
        }

        mFirstNameWrapper.setHint(getString(R.string.firstname));
        mLastNameWrapper.setHint(getString(R.string.lastname));
        mPhoneWrapper.setHint(getString(R.string.phone_number));
        mEmailWrapper.setHint(getString(R.string.email_address));
    }

    private void refreshUser() {
        // A null current user returns early and leaves the fields as the layout defined them.
        renderUserInfo(userManager.getCurrentUser());
    }

    private void renderUserInfo(User user) {
        if (user == null) {
            return;
        }

        mFirstname.setText(user.firstName);
        mLastname.setText(user.lastName);
        mPhone.setText(user.phone_number);
        mEmail.setText(user.email);

        // After filling, all four fields are disabled, so the user sees the stored values but
        // cannot edit them on this screen.
        mFirstname.setEnabled(false);
        mLastname.setEnabled(false);
        mPhone.setEnabled(false);
        mEmail.setEnabled(false);

    }

    private HashMap<String, String> getAccountInfo() {
        // Only first name, last name and phone number go into the update map; the email shown on
        // screen is not sent.
        HashMap<String, String> updateFields = new HashMap<>(4);
        updateFields.put("first_name", mFirstname.getText().toString());
        updateFields.put("last_name", mLastname.getText().toString());
        updateFields.put("phone_number", mPhone.getText().toString());
        return updateFields;
    }

    private boolean validateUserInput() {
        // Checks run in order and stop at the first empty field, so only one toast shows. For
        // example, with a first name but an empty last name, the last-name message appears and
        // false is returned before phone or email are checked.
        if (mFirstname.getText().length() <= 0) {
            Toast.makeText(this, R.string.please_enter_firstname, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (mLastname.getText().length() <= 0) {
            Toast.makeText(this, R.string.please_enter_lastname, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (mPhone.getText().length() <= 0) {
            Toast.makeText(this, R.string.please_enter_phone, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (mEmail.getText().length() <= 0) {
            Toast.makeText(this, R.string.please_enter_email, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_save) {
            if (validateUserInput()) {
                saveUserProfile();
            }
            // Returns true even when validation fails, marking the save item as handled so it is
            // not passed to the superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void saveUserProfile() {
        HashMap<String, String> accountInfo = getAccountInfo();

        // The progress dialog stays up until onPatchUserFinish calls dismissProgress, on success
        // or failure.
        getProgressDialog().show();
        userManager.updateUserWithParams(accountInfo);
    }

    @Subscribe
    public void onPatchUserFinish(final UpdatedUserEvent event) {
        // Dismissed first so the progress dialog is gone before either result dialog appears.
        dismissProgress();
        if (event.isSuccess()) {
            DDAlertDialogCreator.createSimpleInformDialog(
                    UserActivity.this,
                    getString(R.string.success_exclamation),
                    getString(R.string.profile_update_success),
                    getString(R.string.okay),
                    (dialogInterface, i) -> {
                        // Only the success dialog's button sets RESULT_OK and finishes; on failure
                        // the activity stays open behind the error alert.
                        setResult(RESULT_OK);
                        finish();
                    }).show();
        } else {
            DDAlertDialogCreator.createSimpleAlertDialog(this,
                    getString(R.string.oops),
                    event.getError()).show();
        }
    }
}
