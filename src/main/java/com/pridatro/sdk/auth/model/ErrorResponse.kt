/*
 * Carries an error code and message, read from the JSON keys "code" and "msg".
 */
package com.pridatro.sdk.auth.model

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("code") var code: Int = 0,

    @SerializedName("msg") var message: String = "",

    var httpStatus: Int = 0
)
