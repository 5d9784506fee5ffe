/*
 * Connects a promo entry to a FlexibleAdapter. createViewHolder inflates the promo layout into a
 * PromoItemHolder, and bindViewHolder passes this item to the holder's update method, which writes
 * the title and shows the subtitle only when there is a description. Equality and the hash code
 * depend only on the title, so entries with the same title but different descriptions compare
 * equal.
 */
package com.dd.doordash.views.listitem;

import android.text.TextUtils;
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

/**
 * Adapter item that displays promo info: a title and an optional description.
 */

public class MenuAdapterPromoItem extends AbstractFlexibleItem<MenuAdapterPromoItem.PromoItemHolder> {

    private String title;
    private String desc;

    public MenuAdapterPromoItem(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    @Override
    public boolean equals(Object o) {
        // Equality needs a non-null title, because equals and hashCode both call methods on it.
        return o instanceof MenuAdapterPromoItem && ((MenuAdapterPromoItem) o).title.equals(title);
    }

    @Override
    public int hashCode() {
        return title.hashCode();
    }

    @Override
    public PromoItemHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds item views itself.
        return new PromoItemHolder(inflater.inflate(getLayoutRes(), parent, false), adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, PromoItemHolder holder, int position, List payloads) {
        // position and payloads are unused, so every bind rewrites the whole row.
        holder.update(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.menu_adapter_promo_item;
    }

    /**
     * Package-private, so only code in this package can create or name the holder directly.
     */
    static class PromoItemHolder extends FlexibleViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.subtitle)
        TextView subtitle;

        PromoItemHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, itemView);
        }

        public void update(MenuAdapterPromoItem item) {
            title.setText(item.title);
            // Both branches set visibility because holders are reused. For example, desc "" hides
            // a subtitle that an earlier item had shown.
            if (!TextUtils.isEmpty(item.desc)) {
                subtitle.setText(item.desc);
                subtitle.setVisibility(View.VISIBLE);
            } else {
                subtitle.setVisibility(View.GONE);
            }
        }
    }
}
