package com.pridatro.sdk.auth.model

/**
 * All fields default to empty strings, yet still accept null.
 */
data class PartnerAuthResult(
    val accessToken: String? = "",
    val encryptedConfidentialityKey: String? = "",
    val encryptedIntegrityKey: String? = ""
)
