package com.dd.doordash.network.utils;

import com.crashlytics.android.Crashlytics;
import com.dd.doordash.network.RetrofitUtils;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.SingleObserver;

import java.io.IOException;

import retrofit2.Response;

import rx.exceptions.OnErrorNotImplementedException;

/**
 * Single-value counterpart of NetworkObserver. onComplete runs on every outcome, including errors.
 */
public abstract class SingleNetworkObserver<E> implements SingleObserver<E> {
    @Override
    public void onSuccess(E event) {
        // Only Response values are checked. Any other value counts as a success.
        if (event instanceof Response) {
            Response response = (Response) event;
            if (response.isSuccessful()) {
                onSuperSuccess(event);
            } else {
                onResponseError(response, RetrofitUtils.getResponseError(response, null));
            }
        } else {
            onSuperSuccess(event);
        }

        // Runs after the success or response-error handler, so it sees the state those handlers
        // leave.
        onComplete();
    }

    protected abstract void onSuperSuccess(E event);

    /**
     * Called when an HTTP response is not successful.
     *
     * @param response The unsuccessful response.
     * @param message  The error message for the response.
     */
    protected abstract void onResponseError(Response response, String message);

    protected abstract void onComplete();

    @Override
    public final void onError(Throwable e) {
        // Runs before the error handler, the reverse of onSuccess. Anything cleared in onComplete
        // is already gone when the error is handled. It has also run by the time onNonNetworkError
        // rethrows.
        onComplete();

        if (e instanceof NetworkException) {
            onResponseError(((NetworkException) e).getResponse(), e.getMessage());
        } else if (e instanceof HttpException) {
            // The adapter's HttpException also carries the response, so it is handled like a
            // NetworkException.
            onResponseError(((HttpException) e).response(), e.getMessage
                    ());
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
        // Logs the subclass name before rethrowing, so the crash report shows which observer had
        // no handler.
        Crashlytics.log(this.getClass().getSimpleName());
        throw new OnErrorNotImplementedException(throwable);
    }
}
