/*
 * Lets the user check contact email addresses and send them referral invitations. onCreateView
 * injects dependencies and wires the adapter, search field and send button. If READ_CONTACTS is
 * already granted it loads contacts at once; otherwise it asks, and the permission callback does
 * the loading. The presenter is subscribed only while the fragment is resumed. A successful send
 * finishes the activity with RESULT_OK.
 */
package com.dd.doordash.referrals.emailreferrals;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.fragments.ui.BaseSupportFragment;
import com.dd.doordash.referrals.adapters.ContactRowCalculator;
import com.dd.doordash.referrals.adapters.ReferralContactAdapter;
import com.pridatro.food.pax.R;

import javax.inject.Inject;

/**
 * Lists the device's contact email addresses with a search field; the checked ones are invited
 * when the send button is tapped.
 */
public class EmailReferralFragment extends BaseSupportFragment
        implements EmailReferralContract.View, ReferralContactAdapter.InviteCountChangedCallback {

    /**
     * Only matched in onRequestPermissionsResult to recognise this fragment's own permission
     * request.
     */
    private static final int REQUEST_READ_CONTACTS = 445;

    @Inject
    ContactRowCalculator contactRowCalculator;

    @Inject
    EmailReferralContract.Presenter presenter;

    TextView header;
    EditText searchField;
    RecyclerView contactsList;
    TextView sendButton;

    private ReferralContactAdapter contactAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email_referral, container, false);
        // Injection has to come first: the adapter below needs contactRowCalculator, and the send
        // button and setView need presenter.
        DoorDashApp.getInstance().component().inject(this);

        header = view.findViewById(R.id.header);
        searchField = view.findViewById(R.id.search_contacts);
        contactsList = view.findViewById(R.id.contacts);
        sendButton = view.findViewById(R.id.send_invites);

        contactAdapter = new ReferralContactAdapter(getActivity(), contactRowCalculator);
        contactAdapter.setInviteCountChangedCallback(this);
        contactsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        contactsList.setAdapter(contactAdapter);

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including deletions, so the list follows the text as it is
                // typed or cleared.
                contactAdapter.queryRows(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Starts the label at a count of zero and disables the button, so nothing can be sent
        // before a contact is checked.
        onInviteChanged(0);
        // The invited contacts are read at tap time, so the send reflects every check made up to
        // then.
        sendButton.setOnClickListener(v -> presenter.sendInvites(contactAdapter.getInvitedContacts()));

        // The view is set here, before onResume calls subscribe, so the presenter always has a
        // view once it starts.
        presenter.setView(this);

        // With the permission already held, contacts load on the main thread during view creation;
        // otherwise loading waits for the permission result.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }
        return view;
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_CONTACTS) {
            // An empty results array (an interrupted request) counts as a denial and shows the
            // toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadContacts();
            } else {
                showErrorToast(getString(R.string.contacts_permission_denied));
            }
        }
    }

    /**
     * Reads every contact email address, sorted by name, into the adapter.
     */
    private void loadContacts() {
        // The query can return null; the null still reaches updateData, and only the close below
        // is guarded.
        Cursor cursor = getActivity().getContentResolver().query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                ContactRowCalculator.PROJECTION,
                null,
                null,
                ContactsContract.Contacts.DISPLAY_NAME_PRIMARY + " ASC");
        // The cursor is closed as soon as updateData returns, so the adapter must take what it
        // needs during that call and not keep the cursor.
        try {
            contactAdapter.updateData(cursor);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onInviteChanged(int inviteCount) {
        // For example, three checked contacts put 3 in the label and enable the button, while zero
        // disables it again.
        sendButton.setText(getString(R.string.send_invites_count, inviteCount));
        sendButton.setEnabled(inviteCount > 0);
    }

    @Override
    public void showHeader(String headerText) {
        header.setText(headerText);
    }

    @Override
    public void showLoadingIndicator() {
        showProgress(false);
    }

    @Override
    public void hideLoadingIndicator() {
        dismissProgress();
    }

    @Override
    public void showErrorToast(String errorMessage) {
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInvitesSent() {
        // The send can finish after the fragment has detached, and then there is no activity to
        // finish.
        if (getActivity() != null) {
            // RESULT_OK tells the caller that invitations went out.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
