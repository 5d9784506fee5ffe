package com.dd.doordash.menu2;

import com.jakewharton.rxrelay2.PublishRelay;

/**
 * A view or screen whose clicks can be listened to through a relay.
 */
public interface ClickRelay<T> {
    PublishRelay<T> getClickRelay();
}
