/*
 * Shows the plan's detail items as a list. Each row is inflated from one layout, its holder binds
 * three views, and update copies the item at a position into them. The holder is an inner class,
 * so it reads the adapter's list directly instead of keeping its own copy of the item.
 */
package com.dd.doordash.subscriptionenrollment;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.base.models.DetailedSubscriptionPlan;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

import java.util.List;

public class SubscriptionEnrollmentDetailAdapter extends RecyclerView.Adapter {

    /**
     * The list is stored as given. getItemCount and update both read it, so the row count and the
     * row contents come from the same list, and a null list would fail in getItemCount.
     */
    private List<DetailedSubscriptionPlan.Conditions.Details> detailItems;

    public SubscriptionEnrollmentDetailAdapter(List<DetailedSubscriptionPlan.Conditions.Details> detailItems) {
        this.detailItems = detailItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with attachToRoot set to false lets the RecyclerView attach the row itself
        // while the parent's layout params are still applied.
        View subscriptionDetailView = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.subscription_detail_item, viewGroup, false);
        SubscriptionDetailItemHolder subscriptionDetailHolder = new SubscriptionDetailItemHolder(subscriptionDetailView);
        return subscriptionDetailHolder;
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns SubscriptionDetailItemHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((SubscriptionDetailItemHolder) viewHolder).update(position);
    }

    @Override
    public int getItemCount() {
        return detailItems.size();
    }

    public class SubscriptionDetailItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.subscription_detail_logo)
        SimpleDraweeView logo;
        @BindView(R.id.subscription_detail_title)
        TextView title;
        @BindView(R.id.subscription_detail_subtitle)
        TextView subtitle;

        SubscriptionDetailItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void update(int itemPosition) {
            // The logo string is parsed as a URI as it stands, with no base address prepended,
            // unlike the activity's card image.
            this.logo.setImageURI(Uri.parse(detailItems.get(itemPosition).getLogoForSubscriptionDetailedItemAdapter()));
            this.title.setText(detailItems.get(itemPosition).getTitleForSubscriptionDetailedAdapter());
            this.subtitle.setText(detailItems.get(itemPosition).getSubtitleForSubscriptionDetailedAdapter());
        }
    }
}
