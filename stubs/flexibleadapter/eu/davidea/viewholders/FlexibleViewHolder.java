// Stand-in for the FlexibleAdapter library (eu.davidea:flexible-adapter 5.0.0-rc API, support
// library RecyclerView), which no registry here serves. Only what the app's holders use.
package eu.davidea.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/**
 * Holder of one row, created by an item's createViewHolder. Clicks are set by the app's holders
 * and items themselves, on the content view.
 */
public class FlexibleViewHolder extends RecyclerView.ViewHolder {

    protected final FlexibleAdapter mAdapter;

    public FlexibleViewHolder(View view, FlexibleAdapter adapter) {
        this(view, adapter, false);
    }

    /**
     * stickyHeader marks a header row; this stand-in lays headers out as ordinary rows, so the row
     * view itself stays the content view.
     */
    public FlexibleViewHolder(View view, FlexibleAdapter adapter, boolean stickyHeader) {
        super(view);
        mAdapter = adapter;
    }

    /**
     * The view the row's content was inflated into.
     */
    public final View getContentView() {
        return itemView;
    }
}
