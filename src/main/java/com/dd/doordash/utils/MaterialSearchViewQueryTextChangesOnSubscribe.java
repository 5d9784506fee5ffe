package com.dd.doordash.utils;

import com.dd.doordash.materialsearchview.MaterialSearchView;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

/**
 * Emits each text change and each submit of a MaterialSearchView, marking which one it was.
 * It takes the view's query listener while subscribed and frees it on unsubscribe.
 */
public final class MaterialSearchViewQueryTextChangesOnSubscribe
        implements Observable.OnSubscribe<MaterialSearchViewQueryTextChangesOnSubscribe.MaterialSearchViewCallbackData> {

    private final MaterialSearchView view;

    public MaterialSearchViewQueryTextChangesOnSubscribe(MaterialSearchView view) {
        this.view = view;
    }

    @Override
    public void call(final Subscriber<? super MaterialSearchViewCallbackData> subscriber) {
        MaterialSearchView.OnQueryTextListener listener = new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(new MaterialSearchViewCallbackData(query, true));
                    return true;
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(new MaterialSearchViewCallbackData(newText, false));
                    return true;
                }
                return false;
            }
        };
        view.setOnQueryTextListener(listener);
        subscriber.add(Subscriptions.create(() -> view.setOnQueryTextListener(null)));
    }

    /**
     * One query event: the text, and whether it was submitted (true) or only typed (false).
     */
    public static class MaterialSearchViewCallbackData {
        public final CharSequence charSequence;
        public final boolean isSubmit;

        public MaterialSearchViewCallbackData(CharSequence charSequence, boolean isSubmit) {
            this.charSequence = charSequence;
            this.isSubmit = isSubmit;
        }
    }
}
