/*
 * Represents one category heading row in a FlexibleAdapter list. The adapter asks for the layout,
 * creates a holder that inflates it and binds its TextView through ButterKnife, then calls
 * bindViewHolder, which writes the item's name into that TextView. Equality and hash depend only
 * on categoryName.
 */
package com.dd.doordash.menu.alcohol;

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

public class AlcoholCategoryNameItem extends AbstractFlexibleItem<AlcoholCategoryNameItem.AlcoholCategoryNameItemHolder> {
    public String categoryName;

    public AlcoholCategoryNameItem(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public boolean equals(Object obj) {
        // categoryName must be non-null: the other item's name is dereferenced here and this
        // item's in hashCode, so a null name throws NullPointerException.
        return obj instanceof AlcoholCategoryNameItem && ((AlcoholCategoryNameItem) obj).categoryName.equals(categoryName);
    }

    @Override
    public int hashCode() {
        return categoryName.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_alcohol_category_name_item;
    }

    @Override
    public AlcoholCategoryNameItemHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater,
                                                          ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // layout params.
        return new AlcoholCategoryNameItemHolder(inflater.inflate(getLayoutRes(), parent, false), adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, AlcoholCategoryNameItemHolder holder, int position,
                               List payloads) {
        // position and payloads are ignored, and every bind rewrites the full text.
        holder.update(this);
    }

    public static class AlcoholCategoryNameItemHolder extends FlexibleViewHolder {

        @BindView(R.id.category_name)
        TextView categoryNameTextView;

        public AlcoholCategoryNameItemHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Binds the annotated field against itemView, which the superclass set from view.
            ButterKnife.bind(this, itemView);
        }

        public void update(AlcoholCategoryNameItem item) {
            categoryNameTextView.setText(item.categoryName);
        }
    }
}
