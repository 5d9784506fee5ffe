// Stand-in for the FlexibleAdapter library (eu.davidea:flexible-adapter 5.0.0-rc API, support
// library RecyclerView), which no registry here serves. Only what the app's items use.
package eu.davidea.flexibleadapter.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

/**
 * One row of a FlexibleAdapter: it names its layout (which is also its view type), creates its
 * holder and binds it.
 */
public interface IFlexible<VH extends RecyclerView.ViewHolder> {

    int getLayoutRes();

    VH createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent);

    void bindViewHolder(FlexibleAdapter adapter, VH holder, int position, List payloads);
}
