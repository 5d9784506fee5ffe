/*
 * Models one checkable tag row in a menu filter list shown through FlexibleAdapter. The item holds
 * the tag, whether it is the last row, and a mutable checked flag. createViewHolder inflates the
 * row and passes the listener to the holder, and bindViewHolder hands the item to the holder's
 * update. A tap flips the item's flag, reports the tag id and the new state to the listener, and
 * restyles the row in place.
 */
package com.dd.doordash.menu.helpers;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.base.models.ItemTag;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class MenuCategoryFilterItem extends AbstractFlexibleItem<MenuCategoryFilterItem.MenuCategoryFilterItemHolder> {

    private final ItemTag itemTag;
    private final boolean isLastItem;
    private final FilterItemListener listener;
    /**
     * Public and mutable: the row's click handler toggles it directly, so the item keeps its
     * current state across rebinds.
     */
    public boolean isChecked;

    public MenuCategoryFilterItem(ItemTag itemTag, boolean isLastItem, boolean isChecked, FilterItemListener listener) {
        this.itemTag = itemTag;
        this.isLastItem = isLastItem;
        this.isChecked = isChecked;
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        // Identity rests only on the tag, so two items wrapping equal tags count as one item for
        // the adapter whatever their checked state; hashCode follows the same rule.
        return o instanceof MenuCategoryFilterItem && ((MenuCategoryFilterItem) o).itemTag.equals(this.itemTag);
    }

    @Override
    public int hashCode() {
        return this.itemTag.hashCode();
    }

    @Override
    public MenuCategoryFilterItemHolder createViewHolder(FlexibleAdapter adapter,
                                                         LayoutInflater inflater,
                                                         ViewGroup parent) {
        return new MenuCategoryFilterItemHolder(
                inflater.inflate(getLayoutRes(), parent, false),
                adapter,
                listener);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, MenuCategoryFilterItemHolder holder, int position, List payloads) {
        holder.update(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_filter_item;
    }

    public class MenuCategoryFilterItemHolder extends FlexibleViewHolder {

        @BindView(R.id.filter_layout)
        RelativeLayout filterLayout;

        @BindView(R.id.filter_button)
        ImageView filterButton;

        @BindView(R.id.filter_name_textview)
        TextView filterNameTextView;

        @BindView(R.id.divider)
        View dividerView;

        private FilterItemListener listener;

        public MenuCategoryFilterItemHolder(View view, FlexibleAdapter adapter, FilterItemListener listener) {
            super(view, adapter);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        /**
         * Runs on each bind. A holder may be recycled for another item, so everything here,
         * including the click listener, is reset for the item given.
         */
        public void update(MenuCategoryFilterItem item) {
            filterNameTextView.setText(item.itemTag.name);
            setCheckedStyle(item);
            if (item.isLastItem) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }

            // Setting the listener replaces the previous one, so a recycled row toggles only its
            // current item. The flag flips before the callback, so the listener gets the new
            // state; an unchecked row reports true.
            filterLayout.setOnClickListener(v -> {
                item.isChecked = !item.isChecked;
                listener.onFilterItemClick(item.itemTag.id, item.isChecked);
                setCheckedStyle(item);
            });
        }

        /**
         * Checked rows get bold text and the checked checkbox drawable; unchecked rows get normal
         * weight and the unselected drawable.
         */
        private void setCheckedStyle(MenuCategoryFilterItem item) {
            if (item.isChecked) {
                filterNameTextView.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
                filterButton.setBackgroundResource(R.drawable.checkbox);
            } else {
                filterNameTextView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                filterButton.setBackgroundResource(R.drawable.checkbox_unselected);
            }
        }
    }

    public  interface FilterItemListener {
        void onFilterItemClick(int groupIndex, boolean isChecked);
    }

}
