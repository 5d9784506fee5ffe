// Stand-in for the FlexibleAdapter library (eu.davidea:flexible-adapter 5.0.0-rc API, support
// library RecyclerView), which no registry here serves. Only what the app's items use.
package eu.davidea.flexibleadapter.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

/**
 * Base of the app's list items. Items override equals (and mostly hashCode): the adapter finds an
 * item's position through equals.
 */
public abstract class AbstractFlexibleItem<VH extends RecyclerView.ViewHolder> implements IFlexible<VH> {

    /**
     * The item's row layout, also its view type. Items that build their row view in code keep 0.
     */
    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public abstract VH createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent);

    @Override
    public abstract void bindViewHolder(FlexibleAdapter adapter, VH holder, int position, List payloads);
}
