package com.dd.doordash.merchant;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;

/**
 * Adapter for a plain store list, whose rows use MerchantHolder.
 */
public class MerchantListAdapter extends FlexibleAdapter<AbstractFlexibleItem> {

    public MerchantListAdapter() {
        super(new ArrayList<>());
    }

    /**
     * Store row of this list; it shows a store exactly as MerchantFlexibleHolder does.
     */
    public static class MerchantHolder extends MerchantFlexibleHolder {
        public MerchantHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}
