// Stand-in for the FlexibleAdapter library (eu.davidea:flexible-adapter 5.0.0-rc API, support
// library RecyclerView), which no registry here serves. Only what the app's lists use.
package eu.davidea.flexibleadapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A RecyclerView adapter over a list of items. Each item gives its layout (with its class, its view
 * type), creates its holder and binds it; the adapter keeps the list and tells the RecyclerView of
 * each change.
 */
public class FlexibleAdapter<T extends IFlexible> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<T> mItems = new ArrayList<>();
    /** The view type of each item class and layout ("class:layout"). */
    private final Map<String, Integer> mViewTypes = new HashMap<>();
    /**
     * For each view type, the item whose type was last asked: RecyclerView asks an item's type just
     * before it creates a holder for it, so that item creates the holder.
     */
    private final Map<Integer, T> mTypeItems = new HashMap<>();

    /**
     * @param items the first items, copied; null starts empty
     */
    public FlexibleAdapter(List<T> items) {
        if (items != null) {
            mItems.addAll(items);
        }
    }

    /**
     * Replaces all items with a copy of the given ones (null empties the list).
     */
    public void updateDataSet(List<T> items) {
        updateDataSet(items, false);
    }

    /**
     * As updateDataSet(List); animate asks for animated changes, which this stand-in shows as one
     * full refresh.
     */
    public void updateDataSet(List<T> items, boolean animate) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Inserts one item at position (0..getItemCount()).
     */
    public boolean addItem(int position, @NonNull T item) {
        mItems.add(position, item);
        notifyItemInserted(position);
        return true;
    }

    /**
     * Inserts items at position (0..getItemCount()), keeping their order.
     */
    public boolean addItems(int position, @NonNull List<T> items) {
        mItems.addAll(position, items);
        notifyItemRangeInserted(position, items.size());
        return true;
    }

    public void removeItem(int position) {
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Puts item in place of the equal item in the list and rebinds that row with payload; does
     * nothing when no item equals it.
     */
    public void updateItem(@NonNull T item, Object payload) {
        int position = getGlobalPositionOf(item);
        if (position >= 0) {
            mItems.set(position, item);
            notifyItemChanged(position, payload);
        }
    }

    /**
     * The position of the first item equal to item, or -1 when none is.
     */
    public int getGlobalPositionOf(IFlexible item) {
        return item == null ? -1 : mItems.indexOf(item);
    }

    /**
     * The item at position, or null when position is outside the list.
     */
    public T getItem(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * One view type for each item class and layout: items of different classes may share a layout
     * but make different holders, so they never get each other's holders.
     */
    @Override
    public int getItemViewType(int position) {
        T item = mItems.get(position);
        String key = item.getClass().getName() + ":" + item.getLayoutRes();
        Integer viewType = mViewTypes.get(key);
        if (viewType == null) {
            viewType = mViewTypes.size();
            mViewTypes.put(key, viewType);
        }
        mTypeItems.put(viewType, item);
        return viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mTypeItems.get(viewType).createViewHolder(this, LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        mItems.get(position).bindViewHolder(this, holder, position, payloads);
    }
}
