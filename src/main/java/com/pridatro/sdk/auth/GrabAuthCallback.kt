/*
 * Reports how one login ended: a token, an error with optional server details, or a cancel,
 * followed by an end signal.
 */
package com.pridatro.sdk.auth

import com.pridatro.sdk.auth.model.AuthError
import com.pridatro.sdk.auth.model.ErrorResponse

interface GrabAuthCallback {
    fun onAuthSuccess(token: String)
    fun onAuthFailure(error: AuthError, errors: List<ErrorResponse>? = null)
    fun onCancel()
    fun onEnd()
}
