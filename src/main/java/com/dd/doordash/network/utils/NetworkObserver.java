package com.dd.doordash.network.utils;

import io.reactivex.Observer;

import java.io.IOException;

import retrofit2.Response;

import rx.exceptions.OnErrorNotImplementedException;

/**
 * An abstract observer which treats only successful {@link Response Responses} (and non-response
 * events) as events. Unsuccessful responses and {@link NetworkException NetworkExceptions} go to
 * {@link #onResponseError(Response)}. {@link #onNext} and {@link #onError} are <b>final</b>;
 * {@link #onNonNetworkError} handles all other errors.
 */
public abstract class NetworkObserver<E> implements Observer<E> {
    @Override
    public final void onNext(E event) {
        // Only Response events are checked. Any other event type goes straight to onSuperNext.
        if (event instanceof Response) {
            Response response = (Response) event;
            // isSuccessful means a 2xx status. A 404 or 500 goes to onResponseError and never
            // reaches onSuperNext.
            if (response.isSuccessful()) {
                onSuperNext(event);
            } else {
                onResponseError(response);
            }
        } else {
            onSuperNext(event);
        }
    }

    protected abstract void onSuperNext(E event);

    /**
     * Called when an HTTP response is not successful.
     *
     * @param response The unsuccessful response.
     */
    protected abstract void onResponseError(Response response);

    @Override
    public final void onError(Throwable e) {

        // A NetworkException carries its response, so it reaches the same handler as an
        // unsuccessful Response event.
        if (e instanceof NetworkException) {
            onResponseError(((NetworkException) e).getResponse());
        } else if (e instanceof IOException) {
            onNetworkError((IOException) e);
        } else {
            onNonNetworkError(e);
        }
    }

    /**
     * Called when an {@link IOException} occurs, e.g. while creating a connection to the server,
     * reading or writing data, etc.
     *
     * @param e The exception that occurred. Not null.
     */
    protected abstract void onNetworkError(IOException e);

    /**
     * Called when a non-network, uncaught {@link Throwable} occurs on this stream.
     *
     * @param throwable The uncaught error. Not null.
     */
    protected void onNonNetworkError(Throwable throwable) {
        // The default rethrows. Subclasses that can receive other errors must override this, or
        // the stream crashes.
        throw new OnErrorNotImplementedException(throwable);
    }
}
