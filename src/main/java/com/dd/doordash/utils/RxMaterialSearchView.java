package com.dd.doordash.utils;

import com.dd.doordash.materialsearchview.MaterialSearchView;

import rx.Observable;

/**
 * Observable factory for MaterialSearchView query events.
 */
public final class RxMaterialSearchView {

    private RxMaterialSearchView() {
    }

    /**
     * Emits every typed change and every submit of the view's query. Only one subscriber can
     * listen at a time, because the view keeps a single query listener.
     */
    public static Observable<MaterialSearchViewQueryTextChangesOnSubscribe.MaterialSearchViewCallbackData> queryTextChanges(MaterialSearchView view) {
        return Observable.create(new MaterialSearchViewQueryTextChangesOnSubscribe(view));
    }
}
