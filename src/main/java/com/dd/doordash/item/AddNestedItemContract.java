/*
 * Declares the nested item screen's pieces: Data holds the cart, nested store item and menu store
 * that AddNestedItemManager zips together; the presenter receives its view and nested page visits,
 * and the view binds a NestedItemDomainModel.
 */
package com.dd.doordash.item;

import android.support.annotation.NonNull;

import com.dd.doordash.base.models.MenuStore;
import com.dd.doordash.base.models.NestedItem;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.menu2.ui.NestedItemDomainModel;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;

public class AddNestedItemContract {
    public static class Data {
        public OrderCartV2 orderCartV2;
        public NestedItem storeItem;
        public MenuStore menuStore;
    }

    public interface Presenter extends com.dd.doordash.presenters.Presenter {
        void setView(@NonNull View view);

        void onNestedPageVisit(int storeId, int itemId);
    }

    public interface View extends BaseRxDataFetcherPresenter.DataFetcherView {
        void bindNestedItem(@NonNull NestedItemDomainModel nestedItem);
    }
}
