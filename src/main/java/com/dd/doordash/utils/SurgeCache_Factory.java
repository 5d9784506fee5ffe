/*
 * Dagger factory: create returns one shared factory instance, and each get call builds a new
 * SurgeCache.
 */
package com.dd.doordash.utils;

import dagger.internal.Factory;

public final class SurgeCache_Factory implements Factory<SurgeCache> {
    private static final SurgeCache_Factory INSTANCE = new SurgeCache_Factory();

    @Override
    public SurgeCache get() {
        return new SurgeCache();
    }

    public static SurgeCache_Factory create() {
        return INSTANCE;
    }

}
