/*
 * Runs a login that hands off to an external app and decrypts the token that app returns. login
 * checks SDK setup, confirms the target app is installed, makes a fresh key pair and starts the
 * auth activity with the public key and partner details. If the app is missing or its activity
 * cannot be resolved, login opens the store page instead. The caller must pass its activity result
 * to onAuthComplete, which either maps a returned error list to an AuthError or decrypts the
 * result with the stored private key. Every outcome goes to the single registered callback, so
 * registerAuthCallback should come before login.
 */
package com.pridatro.sdk.auth

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pridatro.sdk.auth.crypto.CryptoUtils
import com.pridatro.sdk.auth.model.AuthError
import com.pridatro.sdk.auth.model.ErrorResponse
import com.pridatro.sdk.auth.model.PartnerAuthResult
import com.pridatro.sdk.auth.model.Permission
import java.security.PrivateKey
import java.security.PublicKey

/**
 * GrabAuthManager
 *
 * Initiates login requests and, handles pax app install requests, generates key pair for the request, starting the auth activity and essentially orchestrates the flow between auth activity and the partner activity.
 *
 */
object GrabAuthManager {

    /**
     * Key pair for the current login. login clears and regenerates it, and getOriginalToken later
     * uses the private half, so a result is always decrypted with the key from the latest login.
     */
    private var publicKey: PublicKey? = null
    private var privateKey: PrivateKey? = null

    /**
     * The only receiver of outcomes. When no callback is registered, every notification is dropped
     * by the safe calls.
     */
    private var authCallback: GrabAuthCallback? = null

    /**
     * login
     *
     * @param fromActivity arbitrary partner activity from which the request is initiated from
     * @param permissions permissions requested by the partner app
     */
    fun login(fromActivity: Activity, permissions: List<Permission>) {
        // These checks run outside the try, so their GrabSdkError reaches the caller instead of
        // being reported as SDK_ERROR.
        Validator.sdkInitialized()
        Validator.applicationContextNotNull()
        try {
            val context = GrabAuthSdk.applicationContext!!
            // A missing or too-old target app sends the user to the store, and no keys are
            // generated.
            if (!Utility.hasGrabPaxInstalled(context)) return requestInstallGrabPax(fromActivity)
            // The keys are cleared first, so a failed generation leaves both null and the check
            // below stops the login. generateKeyPair has already reported that failure.
            publicKey = null
            privateKey = null
            generateKeyPair()
            if (publicKey == null || privateKey == null) return
            val intent: Intent? = createAuthIntent(context, permissions)
            // A null intent means no installed activity matches the target component, and it is
            // handled like a missing app.
            if (intent != null)
                fromActivity.startActivityForResult(intent, GRAB_AUTH_REQUEST_CODE)
            else
                requestInstallGrabPax(fromActivity)
        } catch (e: Exception) {
            // Any other exception, for example from encoding the key or starting the activity, is
            // reported as SDK_ERROR.
            authCallback?.onAuthFailure(AuthError.SDK_ERROR)
        }
    }

    /**
     * onAuthComplete
     *
     * @param requestCode handle request from auth flow
     * @param resultCode auth flow with Grab pax
     * @param data Intent from Grab pax
     */
    fun onAuthComplete(requestCode: Int, resultCode: Int, data: Intent?) {

        // A request code from another flow gets only onEnd and no outcome. The ?: Unit keeps the
        // return type Unit when no callback is registered.
        if (requestCode != GRAB_AUTH_REQUEST_CODE) return authCallback?.onEnd() ?: Unit

        // Cancellation is reported before any extras are read, so a cancelled result never reaches
        // decryption.
        if (resultCode == Activity.RESULT_CANCELED) {
            authCallback?.apply {
                onCancel()
                onEnd()
            }
            return
        }
        else {
            if (data != null) {
                val errorJson = data.getStringExtra(KEY_ERROR)
                val encryptedAuthResultJson: String? = data.getStringExtra(KEY_AUTH_RESULT)

                // An error extra takes priority over an auth result. The result is decrypted only
                // when there is no error and resultCode is RESULT_OK, so a result with any other
                // code falls through to RECEIVE_NULL_ERROR_AND_RESULT.
                if (!errorJson.isNullOrEmpty())
                    handleErrorResponse(errorJson)
                else if (!encryptedAuthResultJson.isNullOrEmpty() && resultCode == Activity.RESULT_OK)
                    handleAuthResult(encryptedAuthResultJson)
                else authCallback?.onAuthFailure(AuthError.RECEIVE_NULL_ERROR_AND_RESULT)

            } else authCallback?.onAuthFailure(AuthError.RECEIVE_NULL_DATA)
        }
        // On every path that is not a cancel, onEnd comes after the success or failure has been
        // delivered.
        authCallback?.onEnd()
    }

    /**
     * registerAuthCallback
     *
     * @param callback custom callback defined for the auth flow
     */
    fun registerAuthCallback(callback: GrabAuthCallback) {
        authCallback = callback
    }

    /**
     * Builds the explicit intent for the target auth activity. Permission keys are joined with
     * commas: keys a and b give "a,b," and then "a,b", and an empty list gives an empty string.
     * The public key is sent Base64-encoded, so generateKeyPair must have succeeded first.
     */
    private fun createAuthIntent(context: Context, permissions: List<Permission>): Intent? {
        var buildPermission = ""

        permissions.forEach { permission ->
            buildPermission += permission.key
            buildPermission += ","
        }

        val perm = buildPermission.removeSuffix(",")

        val pubKey = Base64.encodeToString(publicKey!!.encoded, Base64.DEFAULT)

        val intent = Intent()
                .setClassName(GRAB_PAX_PACKAGE_ID, GRAB_AUTH_ACTIVITY)
                .apply {
                    putExtra(KEY_PARTNER_ID, GrabAuthSdk.partnerAppId)
                    putExtra(KEY_PARTNER_SIGNATURE, GrabAuthSdk.partnerAppSignature)
                    putExtra(KEY_PERMISSIONS, perm)
                    putExtra(KEY_PARTNER_PUBLIC_KEY, pubKey)
                }

        // Returns null when no installed activity resolves the component.
        return Validator.intentIsValid(context, intent)
    }

    /**
     * Shows a warning toast, then tries the store app URI and falls back to the web URL when no
     * activity handles the first one.
     */
    private fun requestInstallGrabPax(activity: Activity) {
        Toast.makeText(activity.applicationContext, activity.getString(R.string.grab_sdk_warn_missing_grab_pax), Toast.LENGTH_SHORT)
                .show()
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("$PLAY_STORE_APP_URL?id=$GRAB_PAX_PACKAGE_ID")))
        } catch (ex: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("$PLAY_STORE_WEB_URL?id=$GRAB_PAX_PACKAGE_ID")))
        }
    }

    private fun generateKeyPair() {
        val keyPair = CryptoUtils.generateKeyPair()
        // A missing half is reported as GENERATE_KEY_ERROR and nothing is stored, so the keys stay
        // null and login stops.
        if (keyPair == null || keyPair.private == null || keyPair.public == null) {
            authCallback?.onAuthFailure(AuthError.GENERATE_KEY_ERROR)
            return
        }
        privateKey = keyPair.private
        publicKey = keyPair.public
    }

    private fun handleErrorResponse(errorJson: String) {
        // The TypeToken keeps the List element type, so Gson builds ErrorResponse objects rather
        // than maps.
        val errorModelType = object : TypeToken<List<ErrorResponse>>() {}.type
        val errors = Gson().fromJson<List<ErrorResponse>>(errorJson, errorModelType)
        if (!errors.isNullOrEmpty()) {
            // Only the first entry decides the mapping, but the whole list is still passed to the
            // callback.
            val (errorCode, _, status) = errors[0]
            // The status picks the group and errorCode picks the case. For example, status 401
            // with code 10002 gives PARTNER_ID_INVALID, status 0 with code 1 gives NETWORK_ISSUE,
            // and any pair not listed gives ERROR_UNKNOWN.
            val authError = when (status) {
                500 -> AuthError.INTERNAL_SERVER_ERROR
                503 -> AuthError.SERVICE_UNAVAILABLE
                0 -> {
                    if (errorCode == 1)
                        AuthError.NETWORK_ISSUE
                    else
                        AuthError.ERROR_UNKNOWN
                }
                401 -> {
                    when (errorCode) {
                        10001 -> AuthError.USER_TOKEN_INVALID
                        10002 -> AuthError.PARTNER_ID_INVALID
                        10003 -> AuthError.UNEXPECTED_SERVICE_USER_TOKEN
                        10004 -> AuthError.PARTNER_APP_UNAUTHORIZED
                        else -> AuthError.ERROR_UNKNOWN
                    }
                }
                400 -> {
                    when (errorCode) {
                        10007 -> AuthError.MISSING_MANDATORY_PERMISSION
                        10008 -> AuthError.LINK_EXISTED
                        10009 -> AuthError.LINK_NOT_EXIST
                        else -> AuthError.ERROR_UNKNOWN
                    }
                }
                else -> AuthError.ERROR_UNKNOWN
            }
            authCallback?.onAuthFailure(authError, errors)
        } else {
            // An empty array, or a JSON null that Gson turns into null, counts as malformed.
            authCallback?.onAuthFailure(AuthError.RECEIVE_MALFORMED_ERROR)
        }
    }

    private fun handleAuthResult(encryptedAuthResultJson: String) {
        // The extra is JSON whose fields are still encrypted, so only its shape is parsed here.
        val authResult = Gson().fromJson(encryptedAuthResultJson, PartnerAuthResult::class.java)

        if (hasValidAuthResult(authResult)) {
            // A null return means the failure was already reported, so this returns without
            // sending a second callback.
            val token: String? = getOriginalToken(authResult) ?: return
            if (token.isNullOrEmpty()) {
                authCallback?.onAuthFailure(AuthError.TOKEN_MALFORMED)
                return
            }
            authCallback?.onAuthSuccess(token)
        } else authCallback?.onAuthFailure(AuthError.RECEIVE_INVALID_AUTH_RESULT)
    }

    /**
     * All three fields must be non-empty. The destructuring reads them by position as cipher, key
     * and IV.
     */
    private fun hasValidAuthResult(authResult: PartnerAuthResult): Boolean {
        val (tokenCipher, encryptedKey, encryptedIV) = authResult
        return !tokenCipher.isNullOrEmpty()
                && !encryptedKey.isNullOrEmpty()
                && !encryptedIV.isNullOrEmpty()
    }


    /**
     * The key and IV are each decrypted with the private key, and then they decrypt the token. Any
     * exception returns an empty token, which the caller reports as TOKEN_MALFORMED. A key or IV
     * that cannot be decrypted is reported here and returns null.
     */
    private fun getOriginalToken(result: PartnerAuthResult): String? {
        var token: String? = null
        try {
            val (tokenCipher, encryptedKey, encryptedIV) = result
            val aesKey = CryptoUtils.decryptSecretKeys(encryptedKey, privateKey)
            val ivKey = CryptoUtils.decryptSecretKeys(encryptedIV, privateKey)
            if (aesKey == null || ivKey == null) {
                authCallback?.onAuthFailure(AuthError.RECEIVE_INVALID_AUTH_RESULT)
                return null
            }
            // The null check above covers aesKey and ivKey, and hasValidAuthResult already checked
            // tokenCipher.
            token = CryptoUtils.decryptToken(tokenCipher!!, aesKey!!, ivKey!!)
        } catch (ex: Exception) {

        }
        return token ?: ""
    }
}
