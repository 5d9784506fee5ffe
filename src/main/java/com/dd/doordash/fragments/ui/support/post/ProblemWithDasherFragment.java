/*
 * Form for reporting a problem with the dasher: four checkboxes pick the categories and a text
 * field holds the description. The submit button is enabled only when the text is not empty and at
 * least one box is ticked, and this is checked again after every text edit and checkbox change. On
 * submit, the click is logged, one category map is built per ticked box, and a resolution preview
 * is requested off the main thread; the result or error comes back on the UI thread to the base
 * class handlers. The two overridden hooks supply the screens for a credit proposal and for the
 * no-credit case.
 */
package com.dd.doordash.fragments.ui.support.post;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.dd.doordash.base.models.ResolutionPreview;
import com.dd.doordash.fragments.ui.support.BaseNetworkSelfHelpFragment;
import com.dd.doordash.network.MultiMap;
import com.dd.doordash.network.bi.BILog;
import com.pridatro.food.pax.R;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProblemWithDasherFragment extends BaseNetworkSelfHelpFragment {

    /**
     * Page name used for both the page-load and the click analytics events; the click event adds
     * the submit label below.
     */
    private static final String SELF_HELP_PAGE = "dasher_problem";
    private static final String SELF_HELP_PAGE_CLICK_SUBMIT = "submit";
    private static final String PROPOSE_SELF_HELP_PAGE = "dasher_problem_propose_resolution";

    @BindView(R.id.problem_unprofessional)
    CheckBox problemUnprofessional;

    @BindView(R.id.problem_not_responsive)
    CheckBox problemNotResponsive;

    @BindView(R.id.problem_poor_communication)
    CheckBox problemPoorCommunication;

    @BindView(R.id.problem_other)
    CheckBox problemOther;

    @BindView(R.id.action_button)
    Button actionButton;

    @BindView(R.id.text_input_field)
    EditText textInputField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the base class is ignored. This fragment inflates and binds its own
        // layout, so the views exist before updateViews reads them.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_problem_with_dasher, container, false);
        ButterKnife.bind(this, view);
        updateViews();

        // Logged on each view creation, with the current user id and the delivery id.
        BILog.logSelfHelpPageLoad((userManager.getCurrentUser().id),
                orderCart.getDelivery().getId(), SELF_HELP_PAGE);

        return view;
    }

    private void updateViews() {
        getActivity().setTitle(R.string.problem_with_dasher_title);
        textInputField.setHint(R.string.please_describe_in_detail);
        // Every edit re-evaluates the button, so typing the first character or clearing the field
        // toggles it at once.
        textInputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                actionButton.setEnabled(isButtonEnabled());
            }
        });
        actionButton.setEnabled(isButtonEnabled());
    }

    private boolean isButtonEnabled() {
        // Example: the text late with no boxes ticked gives false; ticking poor communication then
        // gives true; clearing the text gives false again.
        return !TextUtils.isEmpty(textInputField.getText().toString())
                && (problemUnprofessional.isChecked()
                || problemNotResponsive.isChecked()
                || problemPoorCommunication.isChecked()
                || problemOther.isChecked());
    }

    /**
     * Bound to all four checkboxes through the generated binding, so any tick or untick refreshes
     * the button.
     */
    @OnCheckedChanged({R.id.problem_unprofessional, R.id.problem_not_responsive, R.id.problem_poor_communication, R.id.problem_other})
    public void onCheckBoxStateChange() {
        actionButton.setEnabled(isButtonEnabled());
    }

    @OnClick(R.id.action_button)
    public void onActionButtonClicked() {

        BILog.logSelfHelpClick((userManager.getCurrentUser().id),
                SELF_HELP_PAGE, SELF_HELP_PAGE_CLICK_SUBMIT);

        // Boxes are read in a fixed order, so ticking unprofessional and other yields two maps,
        // dasher_unprofessional then dasher_other. The button is enabled only with a ticked box,
        // so the list normally holds one or more maps.
        List<Map<String, Object>> categories = new ArrayList<>();
        if (problemUnprofessional.isChecked()) {
            Map<String, Object> unprofessionalCategory = buildParamMap("dasher_unprofessional");
            categories.add(unprofessionalCategory);
        }
        if (problemNotResponsive.isChecked()) {
            Map<String, Object> notResponsiveCategory = buildParamMap("dasher_not_responsive");
            categories.add(notResponsiveCategory);
        }
        if (problemPoorCommunication.isChecked()) {
            Map<String, Object> poorCommunicationCategory = buildParamMap("dasher_poor_communication");
            categories.add(poorCommunicationCategory);
        }
        if (problemOther.isChecked()) {
            Map<String, Object> otherCategory = buildParamMap("dasher_other");
            categories.add(otherCategory);
        }

        // Sends request type dasher_problem with the delivery id, cart id, category list and raw
        // text. The call is subscribed on the io scheduler and observed on the ui one, so the
        // callbacks can touch views.
        drsClient.getResolutionPreview(orderCart.getDelivery().getId(), orderCart.getId(),
                "dasher_problem", categories, textInputField.getText().toString())
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new SingleObserver<ResolutionPreview>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept in disposables, and the progress dialog is
                        // shown before the call returns.
                        disposables.add(d);
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(ResolutionPreview resolution) {
                        onResolutionPreviewResult(resolution);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ProblemWithDasher", "onError: ");
                        onApiError(e.getLocalizedMessage());
                    }
                });
    }

	/**
	 * Wraps one category code in a map under the key category, which is the shape of each element
	 * in the request list.
	 */
	private Map<String, Object> buildParamMap(final String keyValue) {
		Map<String, Object> map = new MultiMap<>();
		map.put("category", keyValue);
		return map;
	}

    @Override
    protected Fragment getAutoApproveResolutionFragment(final ResolutionPreview resolutionPreview)
    {
        // Credit proposal screen built from the recommended total display string, preview id,
        // delivery, redelivery flag, a dasher-specific credit text with the user's first name, and
        // the applied-credit text.
        return ProposeResolutionFragment.newInstance(resolutionPreview.getRecommendedTotalMonetaryFields().getDisplayString(), resolutionPreview.id, resolutionPreview.delivery, resolutionPreview.is_allowed_redelivery,
                getString(R.string.problem_with_dasher_credit_resolution_body, userManager.getCurrentUser().getFirstName()),
                getString(R.string.problem_with_dasher_credit_applied_body),PROPOSE_SELF_HELP_PAGE);
    }

    @Override
    protected ResolutionFragmentV2 getDefaultResolutionFragment(){
        // No-credit screen: a thank-you title and a body that names the user by first name.
        return ResolutionFragmentV2.newInstance(getString(R.string.thanks_for_letting_us_know),
                getString(R.string.problem_with_dasher_no_credit_resolution_body, userManager.getCurrentUser().getFirstName()));
    }
}
