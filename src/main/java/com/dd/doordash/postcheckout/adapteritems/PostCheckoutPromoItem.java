/*
 * Shows a promotion row with a title, a description and a claim button that appears only while the
 * promo is unclaimed. On each bind the item pushes its data into a PromoHolder through the
 * PromoView interface, and counts a view through the optional view tracker. The listener and the
 * click tracker, set after construction, reach the holder only at bind time. A click is tracked
 * only when a listener is present.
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

public class PostCheckoutPromoItem extends AbstractFlexibleItem<PostCheckoutPromoItem.PromoHolder> {

    private String title;
    private String description;
    /**
     * Package-private and not final, so code in this package can change it. The change shows only
     * when the row is bound again.
     */
    boolean hasBeenClaimed;

    /**
     * Both trackers are optional; a null tracker is skipped, not called.
     */
    private ITracker viewTracker;
    private ITracker clickTracker;

    public interface ItemListener {
        void onPromoClaimButtonClicked();
    }

    private PostCheckoutPromoItem.ItemListener listener;

    public void setViewTracker(ITracker viewTracker) {
        this.viewTracker = viewTracker;
    }

    public void setClickTracker(ITracker clickTracker) {
        this.clickTracker = clickTracker;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PostCheckoutPromoItem;
    }

    public PostCheckoutPromoItem(String title, String description, boolean hasBeenClaimed) {
        this.title = title;
        this.description = description;
        this.hasBeenClaimed = hasBeenClaimed;
    }

    public void setListener(PostCheckoutPromoItem.ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public PostCheckoutPromoItem.PromoHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(getLayoutRes(), parent, false);
        return new PostCheckoutPromoItem.PromoHolder(v, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, PostCheckoutPromoItem.PromoHolder holder, int position, List payloads) {
        update(holder);
        // This runs on every bind, so a row rebound after scrolling off and back counts as another
        // view.
        if (viewTracker != null) {
            viewTracker.track();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.post_checkout_promo;
    }

    void update(PromoView promoView) {
        promoView.showPromoTitle(title);
        promoView.showPromoDescription(description);

        // Example: when hasBeenClaimed is true the button is removed from layout, not greyed out.
        // When it is false the button is shown and its click goes to the listener and then the
        // click tracker.
        if (hasBeenClaimed) {
            promoView.disableClaimButton();
        }
        else {
            promoView.showClaimButton(listener, clickTracker);
        }
    }

    interface PromoView {
        void showPromoTitle(String title);

        void showPromoDescription(String description);

        void showClaimButton(PostCheckoutPromoItem.ItemListener listener, ITracker clickTracker);

        void disableClaimButton();
    }

    public static class PromoHolder extends FlexibleViewHolder implements PromoView {
        @BindView(R.id.promo_title) TextView promoTitleText;
        @BindView(R.id.promo_description) TextView promoDescriptionText;
        @BindView(R.id.promo_claim) TextView promoClaimButton;

        public PromoHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

        @Override
        public void showPromoTitle(String title) {
            promoTitleText.setText(title);
        }

        @Override
        public void showPromoDescription(String description) {
            promoDescriptionText.setText(description);
        }

        @Override
        public void disableClaimButton() {
            // GONE takes the button out of layout. If the holder is reused for an unclaimed promo,
            // showClaimButton makes it visible again.
            promoClaimButton.setVisibility(View.GONE);
        }

        @Override
        public void showClaimButton(PostCheckoutPromoItem.ItemListener listener, ITracker clickTracker) {
            promoClaimButton.setVisibility(View.VISIBLE);
            promoClaimButton.setOnClickListener(v -> {
                // The click is tracked only after the listener has run, and not at all when no
                // listener is set.
                if (listener != null) {
                    listener.onPromoClaimButtonClicked();

                    if (clickTracker != null) {
                        clickTracker.track();
                    }
                }
            });
        }
    }
}
