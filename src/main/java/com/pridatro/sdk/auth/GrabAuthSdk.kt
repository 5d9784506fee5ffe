/*
 * Holds the SDK's global settings and the one-time setup that fills them. initialize stores the
 * application context, reads the partner ID and signature, validates them, and marks the SDK ready
 * for GrabAuthManager.
 */
package com.pridatro.sdk.auth

import android.content.Context
import com.pridatro.sdk.auth.model.GrabSdkError

/**
 * GrabAuthSdk
 *
 * Contains [partnerAppId] and [partnerAppSignature] which are sent to the GrabPax auth activity
 */
class GrabAuthSdk {
    companion object {
        internal var partnerAppId: String? = ""
        internal var partnerAppSignature: String? = ""
        internal var isSdkInitialized: Boolean = false
        internal var applicationContext: Context? = null
        internal var requestCodeOffset: Int = 45887
            private set

        /**
         * initialize
         *
         * @param context application context
         *
         */
        @JvmStatic
        fun initialize(context: Context?) {
            // Repeated calls return at once, so after a successful setup a later context or
            // manifest change is ignored.
            if (isSdkInitialized) return

            if (context == null) throw GrabSdkError("Application context cannot be null.")

            // The context is stored before validation. A failed call therefore leaves it set while
            // isSdkInitialized stays false, and the next call runs the whole setup again.
            applicationContext = context.applicationContext

            if (applicationContext == null) throw GrabSdkError("Application context cannot be null.")

            partnerAppId = Utility.getPartnerAppId(context)
            partnerAppSignature = Utility.getPartnerAppSignature(context)

            Validator.applicationContextNotNull()
            Validator.notNullOrEmpty(partnerAppId, "Partner ID", "Partner application Id must be defined in AndroidManifest.")
            Validator.notNullOrEmpty(partnerAppSignature, "Partner Signature")

            isSdkInitialized = true
        }
    }
}
