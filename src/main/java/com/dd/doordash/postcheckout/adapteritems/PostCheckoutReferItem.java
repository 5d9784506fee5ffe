/*
 * Supplies one adapter row that invites the user to refer others, showing a reward amount in its
 * title and body and a button that calls the listener. The item keeps the amount string, the
 * listener and a tracker. createViewHolder inflates the layout, and each bind fills the holder
 * from the item through update and then calls the tracker.
 */
package com.dd.doordash.postcheckout.adapteritems;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.utils.ITracker;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * Represents the referral section.
 */
public class PostCheckoutReferItem extends AbstractFlexibleItem<PostCheckoutReferItem.ReferViewHolder> {

    private String referAmountDisplayString;
    private PostCheckoutReferItem.ItemListener listener;
    /**
     * Optional. When present, its track method is called on every bind, including rebinds of the
     * same row after scrolling.
     */
    private ITracker viewTracker;

    public PostCheckoutReferItem(String referAmountDisplayString, PostCheckoutReferItem.ItemListener listener,
                                 ITracker viewTracker) {
        this.referAmountDisplayString = referAmountDisplayString;
        this.listener = listener;
        this.viewTracker = viewTracker;
    }

    @Override
    public ReferViewHolder createViewHolder(FlexibleAdapter adapter,
                                            LayoutInflater inflater,
                                            ViewGroup parent) {
        View view = inflater.inflate(getLayoutRes(), parent, false);
        return new PostCheckoutReferItem.ReferViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ReferViewHolder holder, int position, List payloads) {
        holder.update(this);
        if (viewTracker != null) viewTracker.track();
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances compare equal regardless of amount or listener.
        return o instanceof PostCheckoutReferItem;
    }

    public interface ItemListener {
        void onReferButtonClick();
    }

    /**
     * Static nested, so it keeps no reference to an item; update takes the item to read from.
     */
    public static class ReferViewHolder extends FlexibleViewHolder {

        @BindView(R.id.referral_card_title_text)
        TextView referralCardTitleText;

        @BindView(R.id.referral_details)
        TextView referralDetailText;

        @BindView(R.id.refer_button)
        TextView referButton;

        public ReferViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

        /**
         * Both texts are format strings filled with the same amount string, so title and body
         * always show the same value.
         */
        public void update(PostCheckoutReferItem item) {
            referralCardTitleText.setText(itemView.getResources().getString(
                    R.string.referral_title_text,
                    item.referAmountDisplayString));
            // The lambda reads item.listener at click time, so a null listener makes the button do
            // nothing.
            referButton.setOnClickListener(v -> {
                if (item.listener != null) item.listener.onReferButtonClick();
            });
            String referralDetails = itemView.getResources().getString(R.string.referral_invite_text,
                    item.referAmountDisplayString);
            referralDetailText.setText(referralDetails);
        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.post_checkout_refer;
    }

}
