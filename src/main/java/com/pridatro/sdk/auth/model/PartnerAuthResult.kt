package com.pridatro.sdk.auth.model

/**
 * All fields are private and default to empty strings, yet still accept null.
 */
data class PartnerAuthResult(
    private val accessToken: String? = "",
    private val encryptedConfidentialityKey: String? = "",
    private val encryptedIntegrityKey: String? = ""
)
