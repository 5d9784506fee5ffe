/*
 * Models a tappable "show more" row for one filter group in a FlexibleAdapter list. The item
 * carries a group index and a last-item flag. createViewHolder inflates the row with the listener,
 * and bindViewHolder passes the item to the holder, which sets the divider and a click handler
 * that reports the group index.
 */
package com.dd.doordash.menu.helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class MenuCategoryShowMoreFiltersItem extends AbstractFlexibleItem<MenuCategoryShowMoreFiltersItem.MenuCategoryShowMoreFiltersItemHolder> {

    /**
     * Sole identity key: equals and hashCode compare only this, so rows with the same group index
     * count as one item.
     */
    public final int groupIndex;
    private final boolean isLastItem;
    private final ShowMoreFiltersItemListener listener;

    public MenuCategoryShowMoreFiltersItem(int groupIndex, boolean isLastItem, ShowMoreFiltersItemListener listener) {
        this.groupIndex = groupIndex;
        this.isLastItem = isLastItem;
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MenuCategoryShowMoreFiltersItem && ((MenuCategoryShowMoreFiltersItem) o).groupIndex == this.groupIndex;
    }

    @Override
    public int hashCode() {
        return Integer.valueOf(this.groupIndex).hashCode();
    }

    @Override
    public MenuCategoryShowMoreFiltersItemHolder createViewHolder(FlexibleAdapter adapter,
                                                         LayoutInflater inflater,
                                                         ViewGroup parent) {
        return new MenuCategoryShowMoreFiltersItemHolder(
                inflater.inflate(getLayoutRes(), parent, false),
                adapter,
                listener);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, MenuCategoryShowMoreFiltersItemHolder holder, int position, List payloads) {
        holder.update(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_show_more_filters;
    }

    public class MenuCategoryShowMoreFiltersItemHolder extends FlexibleViewHolder {

        @BindView(R.id.show_more_filters_layout)
        RelativeLayout showMoreFiltersLayout;

        @BindView(R.id.divider)
        View dividerView;

        private ShowMoreFiltersItemListener listener;

        public MenuCategoryShowMoreFiltersItemHolder(View view, FlexibleAdapter adapter, ShowMoreFiltersItemListener listener) {
            super(view, adapter);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        /**
         * Runs on every bind, so a recycled holder picks up the divider state and group index of
         * the item it now shows.
         */
        public void update(MenuCategoryShowMoreFiltersItem item) {
            // The divider is visible only on the row whose item is marked last, and hidden on all
            // others.
            if (item.isLastItem) {
                dividerView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.GONE);
            }
            // The lambda captures this item, so a tap on group 2 calls
            // onShowMoreFiltersItemClick(2). Rebinding replaces the previous handler.
            showMoreFiltersLayout.setOnClickListener(v -> listener.onShowMoreFiltersItemClick(item.groupIndex));
        }
    }

    public  interface ShowMoreFiltersItemListener {
        void onShowMoreFiltersItemClick(int groupIndex);
    }

}
