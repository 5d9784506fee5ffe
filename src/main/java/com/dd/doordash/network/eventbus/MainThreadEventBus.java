package com.dd.doordash.network.eventbus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * Otto bus that delivers every event on the main thread: a post from another thread is handed to
 * the main looper, a post on the main thread is delivered at once.
 */
public class MainThreadEventBus extends Bus {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MainThreadEventBus() {
        super(ThreadEnforcer.ANY);
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            mainHandler.post(() -> MainThreadEventBus.super.post(event));
        }
    }
}
