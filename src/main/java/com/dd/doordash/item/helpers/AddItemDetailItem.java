/*
 * Renders an item's details section in a FlexibleAdapter list: a Details header, the description
 * when it is non-empty, and a two-column table pairing each tag's group name with the tag's own
 * name. The holder rebuilds every child view on each bind, so the item itself holds only data.
 */
package com.dd.doordash.item.helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.base.models.ItemTag;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AddItemDetailItem extends AbstractFlexibleItem<AddItemDetailItem.AddItemDetailItemHolder> {
    /**
     * tags must be non-null because update iterates it; description must be non-null for equals
     * and hashCode.
     */
    public final String description;
    public final List<ItemTag> tags;

    public AddItemDetailItem(String description, List<ItemTag> tags) {
        this.description = description;
        this.tags = tags;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof AddItemDetailItem) {
            AddItemDetailItem item = (AddItemDetailItem) o;
            // Tags play no part in equality, so two items with the same description but different
            // tags compare equal and hash alike.
            return (item.description.equals(description));
        }

        return false;
    }

    @Override
    public int hashCode() {
        return description.hashCode();
    }

    @Override
    public AddItemDetailItem.AddItemDetailItemHolder createViewHolder(FlexibleAdapter adapter,
            LayoutInflater inflater, ViewGroup parent) {
        return new AddItemDetailItem.AddItemDetailItemHolder(
                inflater.inflate(getLayoutRes(), parent, false), adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, AddItemDetailItem.AddItemDetailItemHolder holder,
                               int position, List payloads) {
        holder.update(this);
    }

    @Override
    public int getLayoutRes() {
        // The same resource serves as the row layout, the holder's bound container and, in update,
        // both tag columns.
        return R.layout.add_item_linear_layout;
    }

    public static class AddItemDetailItemHolder extends FlexibleViewHolder {
        @BindView(R.id.add_item_linear_layout) LinearLayout detailLinearLayout;

        public AddItemDetailItemHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Clearing first matters because holders are reused, and views added on an earlier bind
         * would otherwise pile up.
         */
        public void update(AddItemDetailItem item) {
            detailLinearLayout.removeAllViews();

            // Inflating against itemView with attachToRoot false gives the child layout params for
            // itemView's type while the child is added to the container by hand.
            View extraTitle = LayoutInflater.from(itemView.getContext()).
                    inflate(R.layout.adapter_add_item_extra_title, (ViewGroup) this.itemView, false);
            ((TextView) extraTitle.findViewById(R.id.header_title)).setText(
                    itemView.getContext().getString(R.string.details));

            detailLinearLayout.addView(extraTitle);

            // isEmpty treats null and "" alike, so either one skips the description row.
            if (!StringUtils.isEmpty(item.description)) {
                View detailDescription = LayoutInflater.from(itemView.getContext()).
                        inflate(R.layout.adapter_add_item_detail_description,
                                (ViewGroup) itemView, false);
                ((TextView) detailDescription.findViewById(R.id.add_item_detail_description)).
                        setText(item.description);
                detailLinearLayout.addView(detailDescription);
            }

            LinearLayout masterLinearLayout = (LinearLayout) LayoutInflater.from(itemView.getContext()).
                    inflate(R.layout.adapter_add_item_details,
                            (ViewGroup) itemView, false).
                    findViewById(R.id.details_list_linear_layout);

            // The name and value columns each come from a fresh inflation of the shared linear
            // layout.
            LinearLayout tagNameLinearLayout = (LinearLayout) LayoutInflater.from(itemView.getContext()).
                    inflate(R.layout.add_item_linear_layout,
                            (ViewGroup) itemView, false).
                    findViewById(R.id.add_item_linear_layout);

            LinearLayout tagValueLinearLayout = (LinearLayout) LayoutInflater.from(itemView.getContext()).
                    inflate(R.layout.add_item_linear_layout,
                            (ViewGroup) itemView, false).
                    findViewById(R.id.add_item_linear_layout);

            // Add tags
            for (ItemTag tag : item.tags) {
                // The group name goes in the left column and the tag name in the right, added in
                // the same order: 2 tags give 2 name rows and 2 value rows. A tag with a null
                // tagGroup throws NullPointerException.
                final String tagValue = tag.name;
                final String tagName = tag.tagGroup.name;

                View itemTagName = LayoutInflater.from(itemView.getContext()).inflate(
                        R.layout.adapter_add_item_detail_name,
                        (ViewGroup) itemView, false);
                ((TextView) itemTagName.findViewById(R.id.add_item_detail_name)).setText(tagName);
                tagNameLinearLayout.addView(itemTagName);

                View itemTagValue = LayoutInflater.from(itemView.getContext()).inflate(
                        R.layout.adapter_add_item_detail_value,
                        (ViewGroup) itemView, false);
                ((TextView) itemTagValue.findViewById(R.id.add_item_detail_value)).setText(tagValue);
                tagValueLinearLayout.addView(itemTagValue);
            }

            // With no tags, both columns stay empty but the details list is still added under the
            // header.
            masterLinearLayout.addView(tagNameLinearLayout);
            masterLinearLayout.addView(tagValueLinearLayout);

            detailLinearLayout.addView(masterLinearLayout);
        }
    }
}
