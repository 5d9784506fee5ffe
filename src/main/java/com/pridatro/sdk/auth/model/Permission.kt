package com.pridatro.sdk.auth.model

/**
 * Permissions that can be requested.
 */
enum class Permission {
    /** Request access to the primary email address of the Grab user  */
    Email {
        // Each key is set separately from the constant name, so renaming a constant leaves its
        // key, such as "phone_no", unchanged.
        override val key: String = "email"
    },

    /** Request access to the Grab user's name   */
    Name {
        override val key: String = "name"
    },

    /** Request access to the phone number of the Grab user  */
    PhoneNumber {
        override val key: String = "phone_no"
    };

    /** the key identifying the permission  */
    abstract val key: String
}
