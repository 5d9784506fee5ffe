/*
 * Shows a text description as one row of a FlexibleAdapter list: createViewHolder inflates the
 * description layout, the holder finds its TextView, and bindViewHolder copies the text into it.
 * Equality and hashing use the description alone, so items with the same text count as the same.
 */
package com.dd.doordash.item.helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class AddItemDescriptionItem
        extends AbstractFlexibleItem<AddItemDescriptionItem.AddItemDescriptionItemHolder> {

    /**
     * Must be non-null before the item is compared or hashed; a null makes equals or hashCode
     * throw NullPointerException.
     */
    public String description;

    @Override
    public boolean equals(Object o) {
        if (o instanceof AddItemDescriptionItem) {
            AddItemDescriptionItem item = (AddItemDescriptionItem) o;
            return (item.description.equals(description));
        }
        return false;
    }

    @Override
    public int hashCode() {
        return description.hashCode();
    }

    @Override
    public AddItemDescriptionItemHolder createViewHolder(FlexibleAdapter adapter,
            LayoutInflater inflater, ViewGroup parent) {
        return new AddItemDescriptionItemHolder(
                inflater.inflate(getLayoutRes(), parent, false), adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, AddItemDescriptionItemHolder holder,
            int position, List payloads) {
        // Payloads are ignored; every bind rewrites the whole text.
        holder.update(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_add_item_description;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the item that created it.
     */
    public class AddItemDescriptionItemHolder extends FlexibleViewHolder {
        @BindView(R.id.description) TextView descriptionTextView;

        public AddItemDescriptionItemHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, itemView);
        }

        public void update(AddItemDescriptionItem item) {
            descriptionTextView.setText(item.description);
        }
    }
}
