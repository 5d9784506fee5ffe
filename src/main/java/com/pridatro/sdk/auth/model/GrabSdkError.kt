/*
 * A runtime exception whose toString shows only the message, or empty text.
 */
package com.pridatro.sdk.auth.model

class GrabSdkError(
    message: String = "",
    cause: Throwable? = null
) : RuntimeException(message, cause) {

    override fun toString(): String {
        return message ?: ""
    }

}
