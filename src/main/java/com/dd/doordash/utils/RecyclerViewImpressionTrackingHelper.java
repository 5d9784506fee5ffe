/*
 * Turns a RecyclerView's scroll events into a stream of adapter items that were fully on screen,
 * calling each emitted item's impression tracker. Scroll events are filtered, throttled on the
 * main thread, expanded into the visible items, optionally deduplicated and then tracked, in one
 * chain built per call. Nothing is tracked until the returned Observable is subscribed.
 */
package com.dd.doordash.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RecyclerViewImpressionTrackingHelper {

    /**
     * Default throttle window in milliseconds for the one-argument overload.
     */
    private static final long DEFAULT_THRESHOLD_MILLIS = 500L;

    /**
     * Emits the trackable items that are completely visible while the RecyclerView scrolls,
     * tracking an impression for each emitted item.
     */
    public static Observable<TrackableAdapter.TrackableAdapterItem> getImpressionTrackingObservable(final RecyclerView recyclerView, final long throttleTime, final boolean distinctUntilChanged) {
        Observable<TrackableAdapter.TrackableAdapterItem> trackingObservable = RxRecyclerView.scrollEvents(recyclerView)
                // Skip scroll events where no item is completely visible
                .filter(recyclerViewScrollEvent -> {
                    // The layout manager is cast to LinearLayoutManager, so GridLayoutManager
                    // works but other managers throw. That error reaches onErrorResumeNext below
                    // and ends the stream.
                    final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerViewScrollEvent.view().getLayoutManager();
                    final int firstItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    final int lastItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    // Both positions are RecyclerView.NO_POSITION, which is -1, when no item is
                    // fully visible.
                    return firstItem >= 0 && lastItem >= 0;
                })

                // Throttle to roughly find which items were actually shown during scrolling
                .throttleLast(throttleTime, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())

                // Emit every completely visible trackable item
                .flatMapIterable(recyclerViewScrollEvent -> {
                    final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerViewScrollEvent.view().getLayoutManager();
                    // Positions are read again here because the layout may have moved since the
                    // filtered event.
                    int firstItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                    List<TrackableAdapter.TrackableAdapterItem> items = new ArrayList<>();
                    // Adapters that are not a TrackableAdapter yield an empty list, and null items
                    // from getTrackableAdapterItem are dropped.
                    if (recyclerView.getAdapter() instanceof TrackableAdapter) {
                        for (int i = firstItem; i <= lastItem; i++) {
                            final TrackableAdapter.TrackableAdapterItem trackableAdapterItem = ((TrackableAdapter)recyclerView.getAdapter()).getTrackableAdapterItem(i);
                            if(trackableAdapterItem != null) {
                                items.add(trackableAdapterItem);
                            }
                        }
                    }
                    return items;
                }).onErrorResumeNext(throwable -> {
                    // Any error completes the stream quietly instead of reaching the subscriber.
                    return Observable.empty();
                });

        // distinct remembers every item emitted over the subscription, so an item, compared by
        // equals, is tracked once however often it scrolls back into view.
        if(distinctUntilChanged) {
            // Make sure we don't duplicate events
            trackingObservable = trackingObservable.distinct();
        }

        return trackingObservable.doOnNext(trackableAdapterItem -> {
            // Tracking runs after deduplication, once per emitted item that has a tracker.
            if(trackableAdapterItem.getImpressionTracker() != null)trackableAdapterItem.getImpressionTracker().track();
        });
    }

    public static Observable<TrackableAdapter.TrackableAdapterItem> getImpressionTrackingObservable(final RecyclerView recyclerView) {
        // Uses the 500 ms default window with deduplication on.
        return RecyclerViewImpressionTrackingHelper.getImpressionTrackingObservable(recyclerView, DEFAULT_THRESHOLD_MILLIS, true);
    }
}
