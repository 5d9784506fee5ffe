// Stand-in for the Salesforce Service Cloud chat SDK, which no registry here serves. Only what the
// app calls; it reaches no chat service, and every chat ends with no agent available.
package com.salesforce.android.service.common.utilities.control;

/** The outcome of an operation; handlers added by onResult get its result once it is there. */
public class Async<T> {

    /** Gets the result of an operation. */
    public interface ResultHandler<T> {
        void handleResult(Async<?> operation, T result);
    }

    private final T mResult;

    private Async(T result) {
        mResult = result;
    }

    /** An operation that is already done with the given result. */
    public static <T> Async<T> completed(T result) {
        return new Async<>(result);
    }

    /** Hands the result to handler (at once, the operation being done) and returns this. */
    public Async<T> onResult(ResultHandler<T> handler) {
        handler.handleResult(this, mResult);
        return this;
    }
}
