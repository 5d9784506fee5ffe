/*
 * Dagger factory with one shared instance, returned by create, whose get builds a new
 * DeviceInfoManager on every call.
 */
package com.dd.doordash.network.managers;

import dagger.internal.Factory;

public final class DeviceInfoManager_Factory implements Factory<DeviceInfoManager> {
	private static final DeviceInfoManager_Factory INSTANCE = new DeviceInfoManager_Factory();

	@Override
	public DeviceInfoManager get() {
		return new DeviceInfoManager();
	}

	public static DeviceInfoManager_Factory create() {
		return INSTANCE;
	}
}
