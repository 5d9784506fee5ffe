/*
 * Builds the header row placed above the open group carts: a title plus a tappable action label.
 * bindViewHolder writes both strings into the HeaderViewHolder and forwards taps on the action
 * label to OpenGroupOrdersHeaderListener.onActionClick. Rows compare equal by title alone.
 */
package com.dd.doordash.recentorders;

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

public class OpenGroupOrdersHeaderItem extends AbstractFlexibleItem<OpenGroupOrdersHeaderItem.HeaderViewHolder> {

    private final String title;
    private final String actionTitle;
    private final OpenGroupOrdersHeaderListener listener;

    public OpenGroupOrdersHeaderItem(String title, String actionTitle, OpenGroupOrdersHeaderListener listener) {
        this.title = title;
        this.actionTitle = actionTitle;
        this.listener = listener;
    }

    /**
     * Equality and hashCode use only the title. Two headers with the same title therefore count as
     * the same row, whatever their action text or listener.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o != null && o instanceof OpenGroupOrdersHeaderItem) {
            OpenGroupOrdersHeaderItem inItem = (OpenGroupOrdersHeaderItem) o;
            result = this.title.equals(inItem.title);
        }
        return result;
    }

    @Override
    public int hashCode() {
        return title.hashCode();
    }

    @Override
    public HeaderViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        return new HeaderViewHolder(inflater.inflate(getLayoutRes(), parent, false), adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, HeaderViewHolder holder, int position, List payloads) {
        holder.primaryText.setText(this.title);
        holder.actionTextView.setText(this.actionTitle);
        // The click listener is set on every bind because holders are reused. Without this, a
        // reused holder would keep the listener of the header it showed before.
        holder.actionTextView.setOnClickListener(v -> listener.onActionClick());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_open_orders_header;
    }

    public interface OpenGroupOrdersHeaderListener {
        void onActionClick();
    }

    public static class HeaderViewHolder extends FlexibleViewHolder {

        @BindView(R.id.primary_text)
        TextView primaryText;
        @BindView(R.id.action_text_view)
        TextView actionTextView;

        public HeaderViewHolder(View itemView, FlexibleAdapter adapter) {
            super(itemView, adapter);
            ButterKnife.bind(this, itemView);
        }
    }
}
