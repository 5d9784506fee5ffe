package com.dd.doordash.network.managers;

import android.content.Context;

import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.jobqueue.CustomJobManager;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the managers that keep server data for a while. The data counts as expired once
 * getCacheValidLength milliseconds have passed since the last successful refresh, when it was
 * never refreshed, or while a forced refresh has not yet succeeded. start refreshes it (forced or
 * only when expired); stop cancels the requests
 * still running.
 */
public abstract class BaseDataManager {

    protected Context context;
    protected CustomJobManager customJobManager;
    protected EventHandler eventHandler;
    protected CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Wall-clock time of the last successful refresh in milliseconds, 0 when there was none.
     */
    protected long lastRefreshedFinishTime;
    private boolean forceRefreshPending;

    public BaseDataManager(Context context, CustomJobManager customJobManager, EventHandler eventHandler) {
        this.context = context;
        this.customJobManager = customJobManager;
        this.eventHandler = eventHandler;
    }

    public Context getContext() {
        return context;
    }

    public void start(boolean forceRefresh) {
        if (forceRefresh) {
            forceRefreshCache();
        } else {
            refreshCache();
        }
    }

    public void stop() {
        disposables.clear();
    }

    public abstract int getCacheValidLength();

    public abstract void refreshCache();

    /**
     * Refreshes even when the data has not expired.
     */
    public void forceRefreshCache() {
        forceRefreshPending = true;
        refreshCache();
    }

    public boolean hasExpired() {
        return forceRefreshPending || lastRefreshedFinishTime == 0
                || System.currentTimeMillis() - lastRefreshedFinishTime > getCacheValidLength();
    }

    /**
     * True while nothing was fetched since the last clearCache.
     */
    public boolean isEmpty() {
        return lastRefreshedFinishTime == 0;
    }

    public void setLastRefreshedFinishTime() {
        forceRefreshPending = false;
        lastRefreshedFinishTime = System.currentTimeMillis();
    }

    public void clearCache() {
        lastRefreshedFinishTime = 0;
    }
}
