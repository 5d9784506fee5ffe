/*
 * Shared constants: the target package and activity, the extra names that createAuthIntent sends
 * and onAuthComplete reads, and the store URLs.
 */
@file:JvmName("GrabAuthManagerKt")

package com.pridatro.sdk.auth

const val GRAB_PAX_PACKAGE_ID = "com.grabtaxi.passenger"
const val GRAB_AUTH_ACTIVITY = "com.pridatro.pax.sdk.auth.activities.GrabAuthActivity"

const val KEY_PARTNER_ID = "GRAB_SDK_PARTNER_APP_ID"
const val KEY_PARTNER_SIGNATURE = "GRAB_SDK_PARTNER_SIGNATURE"
const val KEY_PERMISSIONS = "GRAB_SDK_PERMISSIONS"
const val KEY_PARTNER_PUBLIC_KEY = "GRAB_SDK_PUBLIC_KEY"

const val KEY_ERROR = "GRAB_SDK_ERROR"
const val KEY_AUTH_RESULT = "GRAB_SDK_AUTHENTICATION_RESULT"

const val PLAY_STORE_APP_URL = "market://details"
const val PLAY_STORE_WEB_URL = "https://play.google.com/store/apps/details"

/**
 * requestCodeOffset is never reassigned in this code, so the request code is 45887 + 1 = 45888.
 */
val GRAB_AUTH_REQUEST_CODE = GrabAuthSdk.requestCodeOffset + 1
