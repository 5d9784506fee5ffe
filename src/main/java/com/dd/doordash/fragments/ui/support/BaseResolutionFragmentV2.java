/*
 * Abstract resolution screen without network dependencies. onCreateView inflates the shared
 * resolution layout, binds the header, body, help link and action button, and at once applies the
 * header, body, title, help-link flag and button text held in fields. Values set after the view
 * exists are not reapplied, so they must be set beforehand.
 */
package com.dd.doordash.fragments.ui.support;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridatro.food.pax.R;

public abstract class BaseResolutionFragmentV2 extends BaseSelfHelpFragment {

    @BindView(R.id.header)
    protected TextView headerTextView;

    @BindView(R.id.body)
    protected TextView bodyTextView;

    @BindView(R.id.need_help)
    protected TextView helpLink;

    @BindView(R.id.action_button)
    protected Button actionButton;

    protected String header;

    protected String body;

    protected String title;

    protected boolean shouldShowHelpLink;

    protected String actionButtonText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_support_item_resolution, container, false);
        ButterKnife.bind(this, view);
        updateViews();
        return view;
    }

    private void updateViews() {
        getActivity().setTitle(title);

        // TextUtils.isEmpty treats null and zero-length text alike and hides the header in both
        // cases.
        if (TextUtils.isEmpty(header)) {
            headerTextView.setVisibility(View.GONE);
        } else {
            headerTextView.setText(header);
        }

        bodyTextView.setText(body);

        actionButton.setText(actionButtonText);

        // With the flag false the link is hidden. With true it keeps whatever visibility the
        // layout gives it.
        if (!shouldShowHelpLink) {
            helpLink.setVisibility(View.GONE);
        }
    }

    /**
     * Clicks arrive through the binding's debounced listener. The body is empty, so only an
     * override reacts to them.
     */
    @OnClick(R.id.need_help)
    public void onHelpLinkClicked() {

    }

    @OnClick(R.id.action_button)
    public void onActionButtonClicked() {

    }
}
