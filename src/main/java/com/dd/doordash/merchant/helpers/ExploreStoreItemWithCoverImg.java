/*
 * Shows an explore store with a cover image and an optional callout line, reusing the parent's
 * click handling, holder update and view tracking. It inflates its own layout into a
 * StoreViewHolder. After the parent's binding it shows the callout text, or hides the callout when
 * the text is empty.
 */
package com.dd.doordash.merchant.helpers;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dd.doordash.base.models.ExploreStoreListItem;
import com.dd.doordash.merchant.MerchantFlexibleHolder;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class ExploreStoreItemWithCoverImg extends ExploreStoreItem {

    private String calloutText;

    public ExploreStoreItemWithCoverImg(ExploreStoreListItem store, int listLength, int position) {
        super(store, listLength, position);
    }

    public void setCalloutText(String calloutText) {
        this.calloutText = calloutText;
    }

    @Override
    public StoreViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        // The covariant return type means StoreViewHolder is a MerchantFlexibleHolder, so the
        // parent's binding applies to it.
        View myview = inflater.inflate(getLayoutRes(), parent, false);
        return new StoreViewHolder(myview, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, MerchantFlexibleHolder holder, int position, List payloads) {
        super.bindViewHolder(adapter, holder, position, payloads);
        // A holder of any other type gets only the parent's binding, with no callout handling.
        if (!(holder instanceof StoreViewHolder)) {
            return;
        }
        StoreViewHolder storeViewHolder = (StoreViewHolder) holder;
        if (!TextUtils.isEmpty(calloutText)) {
            storeViewHolder.promotionCallout.setText(calloutText);
            storeViewHolder.promotionCallout.setVisibility(View.VISIBLE);
        } else {
            storeViewHolder.promotionCallout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_explore_store_with_img;
    }
}
