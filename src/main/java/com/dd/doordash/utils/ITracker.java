package com.dd.doordash.utils;

/**
 * Logs one analytics event when called, e.g. an impression or a click.
 */
public interface ITracker {

    void track();
}
