// Stand-in for the FlexibleAdapter library (eu.davidea:flexible-adapter 5.0.0-rc API, support
// library RecyclerView), which no registry here serves. Only what the app's items use.
package eu.davidea.flexibleadapter.items;

import android.support.v7.widget.RecyclerView;

/**
 * A header item. This stand-in shows a header as an ordinary row, at its place in the list.
 */
public abstract class AbstractHeaderItem<VH extends RecyclerView.ViewHolder> extends AbstractFlexibleItem<VH> {
}
