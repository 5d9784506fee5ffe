package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

/**
 * Result of a reorder. Both fields are null when every item was added; the error type says whether
 * some ("PARTIAL") or all ("ALL") of them could not be.
 */
public class ReorderStoreOrderCartResponse {

    @SerializedName("error_type")
    String errorType;

    @SerializedName("error_message")
    String errorMessage;

    public String getErrorType() {
        return errorType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
