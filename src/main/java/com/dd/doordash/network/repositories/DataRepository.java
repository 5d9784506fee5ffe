package com.dd.doordash.network.repositories;

/**
 * A repository that caches what it fetched. The cache counts as expired once
 * getCacheValidLength milliseconds have passed since markRefreshed, or when it was never marked.
 */
public abstract class DataRepository extends BaseRepository {

    private long lastRefreshedTime;

    public abstract boolean isEmpty();

    public abstract int getCacheValidLength();

    protected void markRefreshed() {
        lastRefreshedTime = System.currentTimeMillis();
    }

    public boolean hasExpired() {
        return lastRefreshedTime == 0 || System.currentTimeMillis() - lastRefreshedTime > getCacheValidLength();
    }

    public void clearCache() {
        lastRefreshedTime = 0;
    }
}
