/*
 * Connects a BaseNetworkResolutionFragment to its inflated view. The constructor looks up the
 * header, body, help-link and action-button views by id, assigns them to the fragment's fields,
 * and routes clicks on the last two to the fragment's click methods. unbind reverses every
 * assignment and listener, and can run only once per binding.
 */
package com.dd.doordash.fragments.ui.support;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class BaseNetworkResolutionFragment_ViewBinding implements Unbinder {
    private BaseNetworkResolutionFragment target;
    private View helpLinkView;
    private View actionButtonView;

    public BaseNetworkResolutionFragment_ViewBinding(final BaseNetworkResolutionFragment target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if the id is absent from the view or the
        // view has another type.
        target.headerTextView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerTextView'", TextView.class);
        target.bodyTextView = Utils.findRequiredViewAsType(source, R.id.body, "field 'bodyTextView'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.need_help, "field 'helpLink' and method 'onHelpLinkClicked'");
        target.helpLink = Utils.castView(view, R.id.need_help, "field 'helpLink'", TextView.class);
        // The raw view is kept so that unbind can remove its listener after the fragment's field
        // has been nulled.
        helpLinkView = view;
        // The debouncing listener drops further clicks until the main thread has handled the
        // first, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHelpLinkClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.action_button, "field 'actionButton' and method 'onActionButtonClicked'");
        target.actionButton = Utils.castView(view, R.id.action_button, "field 'actionButton'", Button.class);
        actionButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BaseNetworkResolutionFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerTextView = null;
        target.bodyTextView = null;
        target.helpLink = null;
        target.actionButton = null;

        // Removing the listeners drops the anonymous classes that hold the fragment, so the views
        // no longer keep it reachable.
        helpLinkView.setOnClickListener(null);
        helpLinkView = null;
        actionButtonView.setOnClickListener(null);
        actionButtonView = null;
    }
}
