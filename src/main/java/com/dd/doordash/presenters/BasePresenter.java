package com.dd.doordash.presenters;

import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.jobqueue.CustomJobManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;

/**
 * Base of the presenters that work through jobs and the event bus. A subclass receives bus events
 * between registerEventBus and unRegisterEventBus.
 */
public abstract class BasePresenter {

    protected CustomJobManager jobManager;
    protected EventHandler eventHandler;
    protected UserManager userManager;
    protected LocationManager locationManager;

    public BasePresenter(CustomJobManager jobManager, EventHandler eventHandler,
                         UserManager userManager, LocationManager locationManager) {
        this.jobManager = jobManager;
        this.eventHandler = eventHandler;
        this.userManager = userManager;
        this.locationManager = locationManager;
    }

    protected void registerEventBus() {
        eventHandler.eventBus.register(this);
    }

    protected void unRegisterEventBus() {
        eventHandler.eventBus.unregister(this);
    }
}
