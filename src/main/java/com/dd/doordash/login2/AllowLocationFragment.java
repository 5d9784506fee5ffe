/*
 * Shows a login-flow step with a progress label and two buttons, and sends both taps to the shared
 * login presenter. The manual-address button calls onClickManualAddress, and the other button
 * calls onClickNext. Each resume fills the label from the flow arguments. The screen has no input
 * fields, so it sends no entered data.
 */
package com.dd.doordash.login2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.food.pax.R;

import java.util.Map;

public class AllowLocationFragment extends BaseLoginFragment {

    /**
     * Starts with an empty argument Bundle so configureFlowProgress can read it; without
     * flow_index and flow_length in it, the step label is hidden.
     */
    public static AllowLocationFragment newInstance() {
            AllowLocationFragment fragment = new AllowLocationFragment();
            fragment.setArguments(new Bundle());
            return fragment;
            }

    @BindView(R.id.index_and_length) TextView indexAndLengthText;
    @BindView(R.id.manual_address_button) Button manualButton;
    @BindView(R.id.allow_location_button) Button allowButton;

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loginv2_allow_location, container, false);
        ButterKnife.bind(this, view);

        manualButton.setOnClickListener(v -> loginPresenter.onClickManualAddress());

        // getEnteredData is null here, so the presenter moves on with no data.
        allowButton.setOnClickListener(v -> loginPresenter.onClickNext(getEnteredData()));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        configureFlowProgress(indexAndLengthText);
    }

    @Override
    protected Map<String, String> getEnteredData() {
        // The screen has no fields, so both Next and back report null to the presenter.
        return null;
    }

    /**
     * There is no field to mark valid or invalid, so validation results are ignored.
     */
    @Override
    public void updateValidUi(String key, int validationError) {
    }
}
