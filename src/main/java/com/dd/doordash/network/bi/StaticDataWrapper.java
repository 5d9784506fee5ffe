package com.dd.doordash.network.bi;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.helpers.ModelHelper;
import com.dd.doordash.network.repositories.OrderCartRepository;
import com.dd.doordash.network.tracking.Tracker;

import javax.inject.Inject;

/**
 * Gives BILog's static methods the injected objects they read. Injected on first use, so the app's
 * component must exist by then.
 */
public class StaticDataWrapper {

    private static StaticDataWrapper instance;

    @Inject
    Tracker tracker;

    @Inject
    OrderCartRepository orderCartRepository;

    @Inject
    ModelHelper modelHelper;

    public static synchronized StaticDataWrapper getInstance() {
        if (instance == null) {
            StaticDataWrapper wrapper = new StaticDataWrapper();
            DoorDashApp.getInstance().component().inject(wrapper);
            instance = wrapper;
        }
        return instance;
    }
}
