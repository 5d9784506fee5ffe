/*
 * A FlexibleAdapter list item that shows one subscription plan as an ad card. createViewHolder
 * inflates the layout and the holder binds its card view; bindViewHolder feeds the card the plan's
 * data source and installs a click handler. On click the click tracker runs first and then the
 * listener, each only when set. The impression tracker is only stored and handed back through the
 * TrackableAdapterItem interface.
 */
package com.dd.doordash.explore.subscription;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.base.models.LiteSubscriptionPlan;
import com.dd.doordash.utils.ITracker;
import com.dd.doordash.utils.TrackableAdapter;
import com.dd.doordash.views.listitem.ExploreAvailableSubscriptionAdCardView;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class ExploreAvailableSubscriptionAdItem extends AbstractFlexibleItem<ExploreAvailableSubscriptionAdItem.ViewHolder> implements TrackableAdapter.TrackableAdapterItem {

    private LiteSubscriptionPlan liteSubscriptionPlan;

    private AdClickListener clickListener;

    private ITracker clickTracker;

    private ITracker impressionTracker;


    public ExploreAvailableSubscriptionAdItem(LiteSubscriptionPlan liteSubscriptionPlan) {
        this.liteSubscriptionPlan = liteSubscriptionPlan;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_subscription_item;
    }

    @Override
    public ViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the adapter adds the row view to the list itself.
        View view = inflater.inflate(getLayoutRes(), parent, false);

        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.update(liteSubscriptionPlan.getExploreAvailableSubscriptionCardViewDataSourceImp());

        // Replaced on every bind; the lambda reads the tracker and listener fields at click time,
        // so setters called after binding still take effect.
        holder.adCardView.setOnClickListener(view -> {
            if (clickTracker != null) {
                clickTracker.track();
            }

            if (clickListener != null) {
                clickListener.onAdClick();
            }
        });
    }

    // GETTERS / SETTERS
    public void setClickListener(AdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setClickTracker(ITracker clickTracker) {
        this.clickTracker = clickTracker;
    }

    public void setImpressionTracker(ITracker impressionTracker) {
        this.impressionTracker = impressionTracker;
    }

    @Override
    public ITracker getImpressionTracker() {
        return impressionTracker;
    }

    @Override
    public boolean equals(Object object) {
        // Identity equality: two items built from the same plan are still different items to the
        // adapter.
        return this == object;
    }

    public interface AdClickListener {


        void onAdClick();
    }

    public static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.ad_card_view) ExploreAvailableSubscriptionAdCardView adCardView;

        public ViewHolder(View convertView, FlexibleAdapter adapter) {
            super(convertView, adapter);

            // Fills the @BindView field through the generated ViewHolder binding.
            ButterKnife.bind(this, convertView);
        }

        public void update(ExploreAvailableSubscriptionAdCardView.DataSource dataSource) {
            adCardView.setDataSource(dataSource);
        }
    }
}
