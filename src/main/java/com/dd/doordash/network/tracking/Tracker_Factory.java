/*
 * Dagger factory that builds a Tracker by pulling its Context, SharedPreferences and
 * DeviceInfoManager from three injected providers.
 */
package com.dd.doordash.network.tracking;

import android.content.Context;
import android.content.SharedPreferences;

import com.dd.doordash.network.managers.DeviceInfoManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Tracker_Factory implements Factory<Tracker> {
    private final Provider<Context> contextProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<DeviceInfoManager> deviceInfoManagerProvider;

    public Tracker_Factory(
            Provider<Context> contextProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<DeviceInfoManager> deviceInfoManagerProvider) {
        this.contextProvider = contextProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.deviceInfoManagerProvider = deviceInfoManagerProvider;
    }

    @Override
    public Tracker get() {
        // Each get() asks every provider again and constructs a new Tracker. Nothing is cached in
        // this class.
        return new Tracker(
                contextProvider.get(), sharedPreferencesProvider.get(), deviceInfoManagerProvider.get());
    }

    /**
     * Only stores the providers. None of them is called until get() runs.
     */
    public static Tracker_Factory create(
            Provider<Context> contextProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<DeviceInfoManager> deviceInfoManagerProvider) {
        return new Tracker_Factory(
                contextProvider, sharedPreferencesProvider, deviceInfoManagerProvider);
    }
}
