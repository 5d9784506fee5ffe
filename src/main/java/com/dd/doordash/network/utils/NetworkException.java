package com.dd.doordash.network.utils;

import retrofit2.Response;

/**
 * Carries a non-successful HTTP response through an error path.
 * Build an instance of this exception with {@link #NetworkException(Response, Class)}.
 */
public class NetworkException extends Exception {
    private Response response;
    /**
     * Stored but never exposed. Only the response has a getter.
     */
    private Class type;

    private NetworkException(String detailMessage, Response response, Class type) {
        super(detailMessage);
        this.response = response;
        this.type = type;
    }

    /**
     * Creates a new HTTP exception for the given response, using the response message as the
     * detail message.
     */
    public NetworkException(Response response, Class type) {
        // The response must not be null. Its HTTP status message becomes the detail message.
        this(response.message(), response, type);
    }

    public Response getResponse() {
        return response;
    }
}
