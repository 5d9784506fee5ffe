/*
 * Shows a section header in a flexible list: a title, an optional description line and an optional
 * action label, each hidden when its text is empty. Items come from the two-argument constructor
 * or from Builder, which can also attach an action listener and trackers. On every bind the
 * holder's texts and visibility are reset from the item's fields. Tapping the action reports the
 * category id, title and current description to the listener. The view tracker, if set, fires once
 * per bind.
 */
package com.dd.doordash.merchant.helpers;

import android.text.TextUtils;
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

public class ExploreHeaderItem extends AbstractFlexibleItem<ExploreHeaderItem.HeaderViewHolder> {
    private final String title;
    private String description;
    private String categoryId;
    private String action;
    private OnActionClickListener listener;
    private ITracker actionClickTracker;
    private ITracker viewTracker;

    /**
     * Leaves description, action, listener and trackers null, so a header made this way shows only
     * its title, with no action label.
     */
    public ExploreHeaderItem(String title, String categoryId) {
        this.title = title;
        this.categoryId = categoryId;
    }

    /**
     * Copies every Builder field, so any field left unset on the Builder stays null here.
     */
    private ExploreHeaderItem(Builder builder) {
        this.title = builder.title;
        this.setDescription(builder.description);
        this.categoryId = builder.categoryId;
        this.action = builder.action;
        this.listener = builder.listener;
        this.setActionClickTracker(builder.actionClickTracker);
        this.setViewTracker(builder.viewTracker);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setActionClickTracker(ITracker actionClickTracker) {
        this.actionClickTracker = actionClickTracker;
    }

    public void setViewTracker(ITracker viewTracker) {
        this.viewTracker = viewTracker;
    }

    /**
     * Headers are equal when their titles match, whatever their description, category or action; a
     * null title makes both equals and hashCode throw NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof ExploreHeaderItem) {
            ExploreHeaderItem other = (ExploreHeaderItem) o;
            return title.equals(other.title);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return title.hashCode();
    }

    @Override
    public HeaderViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(getLayoutRes(), parent, false);
        return new HeaderViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, HeaderViewHolder holder, int position, List payloads) {
        holder.primaryText.setText(title);
        // Visibility is set on both branches because a recycled holder may still show the previous
        // item's description.
        if (!TextUtils.isEmpty(description)) {
            holder.secondaryText.setVisibility(View.VISIBLE);
            holder.secondaryText.setText(description);
        } else {
            holder.secondaryText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(action)) {
            holder.actionText.setVisibility(View.VISIBLE);
            holder.actionText.setText(action);
            // The lambda reads listener, trackers and description when tapped, not when bound, so
            // a later setDescription changes what the listener receives.
            holder.actionText.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClickAction(categoryId, title, this.description);
                }
                if (actionClickTracker != null) {
                    actionClickTracker.track();
                }
            });
        } else {
            holder.actionText.setVisibility(View.GONE);
        }
        // Fires on every bind, so an item scrolled back into view is tracked again.
        if (viewTracker != null) {
            viewTracker.track();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.explore_header;
    }

    /**
     * ButterKnife.bind fills these fields from the ids in the annotations; they must not be
     * private for the binding class to assign them.
     */
    public static class HeaderViewHolder extends FlexibleViewHolder {

        @BindView(R.id.primaryText)
        TextView primaryText;
        @BindView(R.id.secondaryText)
        TextView secondaryText;
        @BindView(R.id.actionText)
        TextView actionText;

        public HeaderViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only title is required; every other field defaults to null, and each setter returns the same
     * Builder for chaining.
     */
    public static final class Builder {

        private final String title;
        private String description;
        private String categoryId;
        private String action;
        private OnActionClickListener listener;
        private ITracker actionClickTracker;
        private ITracker viewTracker;

        public Builder(String title) {
            this.title = title;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder categoryId(String categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder listener(OnActionClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder actionClickTracker(ITracker tracker) {
            this.actionClickTracker = tracker;
            return this;
        }

        public Builder viewTracker(ITracker tracker) {
            this.viewTracker = tracker;
            return this;
        }

        public ExploreHeaderItem build() {
            return new ExploreHeaderItem(this);
        }
    }

    /**
     * Receives the header's category id, title and description when its action label is tapped.
     */
    public interface OnActionClickListener {
        void onClickAction(String categoryId, String title, String description);

    }
}
