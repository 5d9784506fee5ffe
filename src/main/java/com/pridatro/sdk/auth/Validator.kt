/*
 * Guard checks that throw GrabSdkError on bad SDK state or input, used by initialize and login,
 * plus a resolver check that turns an unusable intent into null.
 */
package com.pridatro.sdk.auth

import android.content.Context
import android.content.Intent
import com.pridatro.sdk.auth.model.GrabSdkError

object Validator {
    /**
     * applicationContextNotNull
     *
     * Validates the application context reference
     */
    fun applicationContextNotNull(){
        if (GrabAuthSdk.applicationContext == null) throw GrabSdkError("Application context cannot be null.")
    }

    /**
     * sdkInitialized
     *
     * Validates that initialization of SDK
     */
    fun sdkInitialized(){
        if (!GrabAuthSdk.isSdkInitialized) throw GrabSdkError("SDK must be initialized before calling other methods.")
    }

    /**
     * intentIsValid
     *
     * Validates an intent with the context application package manager
     */
    fun intentIsValid(context: Context, intent: Intent?): Intent? {
        if (intent == null) return null
        val packgeManager = context.packageManager
        // Returns the same intent when some activity resolves it, so callers can use the result
        // directly.
        return if (packgeManager.resolveActivity(intent, 0) != null) {
            intent
        } else {
            null
        }
    }

    @Throws(Throwable::class)
    fun notNullOrEmpty(value: String?, name: String, description: String? = null) {
        if (value.isNullOrEmpty()) {
            // A given description replaces the default text. Otherwise the name fills the
            // template, so "Partner Signature" gives "The Partner Signature cannot be null or
            // empty."
            val errorMessage = description ?: String.format("The %s cannot be null or empty.", name)
            throw GrabSdkError(errorMessage)
        }
    }
}
