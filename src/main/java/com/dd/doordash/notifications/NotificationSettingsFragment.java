/*
 * Shows the notification settings screen, which has an SMS toggle row and a push row. Dependencies
 * are injected in onCreate, and the rows are bound and set up in onCreateView. Toggling SMS writes
 * straight onto the current user object. The push row opens the system notification settings, and
 * on return the user's push flag is refreshed from the system; the presenter saves the settings
 * each time the fragment stops.
 */
package com.dd.doordash.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.models.User;
import com.dd.doordash.fragments.ui.BaseFragment;
import com.dd.doordash.presenters.NotificationsPresenter;
import com.dd.doordash.views.listitem.TwoRowListItem;
import com.dd.doordash.views.listitem.TwoRowToggleListItem;
import com.pridatro.food.pax.R;

import javax.inject.Inject;

public class NotificationSettingsFragment extends BaseFragment {

    @Inject NotificationsPresenter notificationsPresenter;
    @Inject NotificationManagerCompat notificationManagerCompat;
    @Inject AppNotificationPreferencesIntentFactory notificationPreferencesIntentFactory;

    @BindView(R.id.row_sms) TwoRowToggleListItem smsRow;
    @BindView(R.id.row_push) TwoRowListItem pushRow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onCreateView runs the setup methods that use the
        // injected fields.
        DoorDashApp.getInstance().component().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notification_settings, container, false);
        // Binding must come before setup, because both setup methods dereference smsRow and
        // pushRow.
        ButterKnife.bind(this, rootView);

        setupSMSRow();
        setupPushRow();

        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saving on each stop persists any toggle change made here and the push flag set in
        // onActivityResult.
        notificationsPresenter.saveNotificationSettings();
    }

    private void setupSMSRow() {
        User user = userManager.getCurrentUser();
        // With no current user, the SMS row keeps its layout defaults and gets no listener.
        if (user != null) {
            if (user.phone_number != null) {
                smsRow.setSubtitleText(getString(R.string.notification_sent_to, userManager.getCurrentUser().phone_number));
            }
            smsRow.setChecked(user.receive_text_notifications);
            // The listener changes the current user in place; nothing is saved until onStop
            // triggers the presenter.
            smsRow.setOnCheckedChangedListener((CompoundButton buttonView, boolean isChecked) ->
                    userManager.getCurrentUser().receive_text_notifications = isChecked
            );
        }
    }

    private void setupPushRow() {
        pushRow.setOnClickListener((view) ->
                startActivityForResult(notificationPreferencesIntentFactory.getIntent(), 0));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        User user = userManager.getCurrentUser();
        if (user != null) {
            // The system switch decides the value: whatever state the settings screen was left in,
            // even after pressing back with no change, is copied onto the user model.
            user.receive_push_notifications = notificationManagerCompat.areNotificationsEnabled();
        }
    }
}
