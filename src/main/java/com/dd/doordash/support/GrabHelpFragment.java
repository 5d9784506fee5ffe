/*
 * Wires up the help screen's click targets. onCreateView inflates the layout, binds the three
 * views and gives each a listener, and onDestroyView releases the binding. The phone number opens
 * the dialer with the number filled in. Both help-centre entries go through openHelpCenter into
 * the in-app web page, which also receives the activity-name string.
 */
package com.dd.doordash.support;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.activities.main.WebViewActivity;
import com.dd.doordash.fragments.ui.BaseSupportFragment;
import com.pridatro.food.pax.R;

/**
 * Help contacts: the Singapore hotline, which opens the dialer, and the Singapore and Malaysia help
 * centres, which open in the in-app web page.
 */
public class GrabHelpFragment extends BaseSupportFragment {

    private static final String SINGAPORE_HELP_CENTER_URL = "https://help.app.example/hc/en-sg/categories/115002258448?view=pax";
    private static final String MALAYSIA_HELP_CENTER_URL = "https://help.app.example/hc/en-my?view=pax";

    @BindView(R.id.singapore_help_phone_number)
    View singaporeHelpPhoneNumber;
    @BindView(R.id.singapore_help_center_text)
    View singaporeHelpCenterText;
    @BindView(R.id.malaysia_help_center_text)
    View malaysiaHelpCenterText;

    public static GrabHelpFragment newInstance() {
        return new GrabHelpFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grab_help, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views; the listeners below
        // need the views bound first.
        unbinder = ButterKnife.bind(this, view);

        // ACTION_DIAL only opens the dialer with the tel: number from resources filled in; the
        // user still places the call.
        singaporeHelpPhoneNumber.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + getString(R.string.singapore_help_phone_number)))));
        singaporeHelpCenterText.setOnClickListener(v -> openHelpCenter(SINGAPORE_HELP_CENTER_URL));
        malaysiaHelpCenterText.setOnClickListener(v -> openHelpCenter(MALAYSIA_HELP_CENTER_URL));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void openHelpCenter(String url) {
        // Both help-centre entries share this path and differ only in the URL passed in.
        startActivity(WebViewActivity.intent(getActivity(), url, false, getString(R.string.grab_help_activity_name)));
    }
}
