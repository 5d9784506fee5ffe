/*
 * Represents one intro card in a FlexibleAdapter list, and fills a reusable view holder with a
 * title, a body, an optional icon and an optional button. The adapter calls createViewHolder to
 * inflate the item layout into a new EligiblePromoItemHolder. It then calls bindViewHolder, which
 * hands this item to the holder's update method. Position and payloads are ignored, so every bind
 * redraws the whole card. Equality and the hash code use only the title, so two items with the
 * same title compare equal even when their other fields differ.
 */
package com.dd.doordash.views.listitem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FeatureIntroItem extends AbstractFlexibleItem<FeatureIntroItem.EligiblePromoItemHolder> {

    private String title;
    private String body;
    private int iconResId;
    private String buttonText;
    /**
     * Click handler for the button. The button is shown only when this is set and buttonText is
     * non-empty.
     */
    private View.OnClickListener buttonListener;

    public FeatureIntroItem(String title, String body, int iconResId, String buttonText,
                            View.OnClickListener buttonListener) {
        this.title = title;
        this.body = body;
        this.iconResId = iconResId;
        this.buttonText = buttonText;
        this.buttonListener = buttonListener;
    }

    @Override
    public boolean equals(Object o) {
        // title must be non-null, because both equals and hashCode call methods on it.
        return o instanceof FeatureIntroItem && ((FeatureIntroItem) o).title.equals(title);
    }

    @Override
    public int hashCode() {
        return title.hashCode();
    }

    @Override
    public EligiblePromoItemHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself. The view is still
        // inflated against parent so that its layout params are resolved.
        return new EligiblePromoItemHolder(inflater.inflate(getLayoutRes(), parent, false), adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, EligiblePromoItemHolder holder, int position, List payloads) {
        // Only this item is passed along. position and payloads are never read, so partial updates
        // still redraw everything.
        holder.update(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_feature_intro_item;
    }

    public static class EligiblePromoItemHolder extends FlexibleViewHolder {

        @BindView(R.id.eligible_promo_view)
        View eligiblePromoView;
        @BindView(R.id.promo_title)
        TextView titleTextView;
        @BindView(R.id.message)
        TextView messageView;
        @BindView(R.id.icon_view)
        ImageView iconView;
        @BindView(R.id.button)
        TextView buttonView;

        public EligiblePromoItemHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Every optional part is set both ways, shown or hidden, because holders are reused.
         * Otherwise a holder that showed an icon or button for one item would keep it for the
         * next.
         */
        public void update(FeatureIntroItem item) {
            titleTextView.setText(item.title);
            messageView.setText(item.body);

            // A negative iconResId hides the icon.
            if (item.iconResId >= 0) {
                iconView.setImageResource(item.iconResId);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }

            // Both conditions are required. For example, buttonText "OK" with a null listener
            // still hides the button.
            if (StringUtils.isNotEmpty(item.buttonText) && item.buttonListener != null) {
                buttonView.setVisibility(View.VISIBLE);
                buttonView.setText(item.buttonText);
                buttonView.setOnClickListener(item.buttonListener);
            } else {
                buttonView.setVisibility(View.GONE);
                // Removing the listener stops a recycled holder from running the previous item's
                // click handler.
                buttonView.setOnClickListener(null);
            }
        }
    }
}
