package com.dd.doordash.network.managers;

import android.content.Context;

import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.jobqueue.CustomJobManager;

/**
 * Base of the managers that run jobs and pass their results on through the EventHandler.
 */
public abstract class BaseManager {

    protected Context context;
    protected CustomJobManager customJobManager;
    protected EventHandler eventHandler;

    public BaseManager(Context context, CustomJobManager customJobManager, EventHandler eventHandler) {
        this.context = context;
        this.customJobManager = customJobManager;
        this.eventHandler = eventHandler;
    }
}
