package com.dd.doordash.menu.food;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dd.doordash.base.models.MenuStore;
import com.dd.doordash.base.models.RestaurantItem;
import com.dd.doordash.menu.ui.LargeHorizontalSeparatorItem;
import com.dd.doordash.menu.ui.MenuItemWithPhoto;
import com.dd.doordash.menu.ui.MenuItemWithoutPhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of one category's items. Menu items with a photo come first as half-row cells (view type
 * 1), then menu items without a photo as full rows (type 2). Modifier items, the ones a search
 * matched only through their tags, follow under a full-width separator (type 3) as full rows.
 * Each cell opens the add-item screen for its item.
 */
public class FoodMenuItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int VIEW_TYPE_ITEM_WITH_PHOTO = 1;
    static final int VIEW_TYPE_ITEM_WITHOUT_PHOTO = 2;
    static final int VIEW_TYPE_SEPARATOR = 3;

    private final int menuId;
    private final MenuStore store;
    private final int businessVerticalId;

    private final List<Row> rows = new ArrayList<>();
    private int numItems;

    public FoodMenuItemsAdapter(int menuId, MenuStore store, int businessVerticalId) {
        this.menuId = menuId;
        this.store = store;
        this.businessVerticalId = businessVerticalId;
    }

    /**
     * Shows the items the presenter matched to the query; they are drawn like any other items.
     */
    public void renderQuery(String query, List<RestaurantItem> menuItems, List<RestaurantItem> modifierItems) {
        setData(menuItems, modifierItems);
    }

    public void setData(List<RestaurantItem> menuItems, List<RestaurantItem> modifierItems) {
        rows.clear();
        List<RestaurantItem> withoutPhoto = new ArrayList<>();
        int position = 0;
        for (RestaurantItem item : menuItems) {
            if (!TextUtils.isEmpty(item.imageUrl)) {
                rows.add(new Row(VIEW_TYPE_ITEM_WITH_PHOTO, item, position++));
            } else {
                withoutPhoto.add(item);
            }
        }
        for (RestaurantItem item : withoutPhoto) {
            rows.add(new Row(VIEW_TYPE_ITEM_WITHOUT_PHOTO, item, position++));
        }
        if (!modifierItems.isEmpty()) {
            rows.add(new Row(VIEW_TYPE_SEPARATOR, null, -1));
            for (RestaurantItem item : modifierItems) {
                rows.add(new Row(VIEW_TYPE_ITEM_WITHOUT_PHOTO, item, position++));
            }
        }
        numItems = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case VIEW_TYPE_ITEM_WITH_PHOTO:
                view = new MenuItemWithPhoto(parent.getContext());
                break;
            case VIEW_TYPE_ITEM_WITHOUT_PHOTO:
                view = new MenuItemWithoutPhoto(parent.getContext());
                break;
            default:
                view = new LargeHorizontalSeparatorItem(parent.getContext());
                break;
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Row row = rows.get(position);
        if (holder.itemView instanceof MenuItemWithPhoto) {
            ((MenuItemWithPhoto) holder.itemView).setData(row.item, store, menuId, row.itemPosition, numItems, businessVerticalId);
        } else if (holder.itemView instanceof MenuItemWithoutPhoto) {
            ((MenuItemWithoutPhoto) holder.itemView).setData(row.item, store, menuId, row.itemPosition, numItems, businessVerticalId);
        }
    }

    /**
     * One cell: its view type and, for item cells, the item and its position among the items.
     */
    private static class Row {
        final int viewType;
        final RestaurantItem item;
        final int itemPosition;

        Row(int viewType, RestaurantItem item, int itemPosition) {
            this.viewType = viewType;
            this.item = item;
            this.itemPosition = itemPosition;
        }
    }
}
