/*
 * Renders one list row with the dasher's name and up to two contact buttons, call and text. Each
 * button is shown or hidden by a flag fixed at construction. On bind the item runs update against
 * its DasherHolder through the DasherView interface, and passes the listener from setListener into
 * the click handlers. A click reaches the listener only if one was set; with a null listener the
 * visible buttons do nothing.
 */
package com.dd.doordash.postcheckout.adapteritems;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class PostCheckoutDasherItem extends AbstractFlexibleItem<PostCheckoutDasherItem.DasherHolder> {

    private String dasherName;
    private boolean canCall;
    private boolean canText;

    /**
     * May be set after construction. The holder gets whatever value this holds at bind time, so a
     * listener set later takes effect only on the next bind.
     */
    private ItemListener listener;

    public interface ItemListener {
        void onCallDasher();
        void onTextDasher();
    }

    public PostCheckoutDasherItem(String dasherName, boolean canCall, boolean canText) {
        this.dasherName = dasherName;
        this.canCall = canCall;
        this.canText = canText;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        // Equality ignores the name and both flags, so the adapter sees any two dasher rows as the
        // same item.
        return o instanceof PostCheckoutDasherItem;
    }

    @Override
    public DasherHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(getLayoutRes(), parent, false);
        return new DasherHolder(v, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, DasherHolder holder, int position, List payloads) {
        update(holder);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.post_checkout_dasher;
    }

    /**
     * Each flag sets visibility both ways because holders are recycled. Example: with canCall true
     * and canText false, the call button is shown and wired to the listener, and the text button
     * is hidden.
     */
    void update(DasherView dasherView) {
        if (canCall) {
            dasherView.showCallDasherButton(listener);
        }
        else {
            dasherView.hideCallDasherButton();
        }

        if (canText) {
            dasherView.showTextDasherButton(listener);
        }
        else {
            dasherView.hideTextDasherButton();
        }

        dasherView.showDasherName(dasherName);
    }

    interface DasherView {
        void showTextDasherButton(PostCheckoutDasherItem.ItemListener listener);

        void hideTextDasherButton();

        void showCallDasherButton(PostCheckoutDasherItem.ItemListener listener);

        void hideCallDasherButton();

        void showDasherName(String dasherName);
    }

    /**
     * Static, so the holder keeps no reference to an item; all data reaches it through the
     * DasherView calls.
     */
    public static class DasherHolder extends FlexibleViewHolder implements DasherView {

        @BindView(R.id.text_dasher_button) ImageButton textDasherButton;
        @BindView(R.id.call_dasher_button) ImageButton callDasherButton;
        @BindView(R.id.dasher_name) TextView dasherName;

        public DasherHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

        @Override
        public void showTextDasherButton(ItemListener listener) {
            textDasherButton.setVisibility(View.VISIBLE);
            // The lambda captures the listener passed on this bind. The next bind replaces the
            // click handler with one that holds the listener current then.
            textDasherButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTextDasher();
                }
            });
        }

        @Override
        public void hideTextDasherButton() {
            textDasherButton.setVisibility(View.GONE);
        }

        @Override
        public void showCallDasherButton(ItemListener listener) {
            callDasherButton.setVisibility(View.VISIBLE);
            callDasherButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCallDasher();
                }
            });
        }

        @Override
        public void hideCallDasherButton() {
            callDasherButton.setVisibility(View.GONE);
        }

        @Override
        public void showDasherName(String dasherName) {
            this.dasherName.setText(dasherName);
        }
    }
}
