package com.dd.doordash.network.presenters;

import io.reactivex.Scheduler;

/**
 * The schedulers presenters and managers run their work on: io for requests, computation for
 * timers and ui for results.
 */
public abstract class BaseProvider {

    public abstract Scheduler io();

    public abstract Scheduler computation();

    public abstract Scheduler ui();
}
