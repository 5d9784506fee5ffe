package com.dd.doordash.presenters;

/**
 * A screen's presenter: subscribe when the view comes up, unsubscribe when it goes away.
 */
public interface Presenter {

    void subscribe();

    void unsubscribe();
}
