/*
 * Package-manager helpers. They check that the target app is installed at a new enough version,
 * and they read the partner ID from manifest meta-data and a digest of the app's signing
 * certificate for initialize.
 */
package com.pridatro.sdk.auth

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import com.pridatro.sdk.auth.model.Version
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Utility {

    fun hasGrabPaxInstalled(context: Context): Boolean {
        return try {
            val pInfo = context.packageManager.getPackageInfo(GRAB_PAX_PACKAGE_ID, PackageManager.GET_ACTIVITIES)
            val installedVersion = Version(pInfo.versionName)
            val minimumVersion = Version("4.46.2")
            // The comparison is strict, so the installed version must compare above 4.46.2. A
            // missing package returns false.
            installedVersion > minimumVersion
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun getPartnerAppSignature(context: Context): String? {
        val pm = context.packageManager
        if (pm != null) {
            val pkgName = context.packageName
            return try {
                val packageInfo = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES)
                if (packageInfo?.signatures?.isNotEmpty() == true) {
                    val messageDigest = try {
                        // "SHA" selects SHA-1. If that algorithm is unavailable, the signature is
                        // null and initialize fails.
                        MessageDigest.getInstance("SHA")
                    } catch (e1: NoSuchAlgorithmException) {
                        return null
                    }

                    // Only the first signature is hashed.
                    messageDigest.update(packageInfo.signatures!![0].toByteArray())
                    // DEFAULT encoding ends with a line break, which trim removes.
                    Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT).trim()
                } else null
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }
        // This line is reached only when there is no package manager.
        return null
    }

    fun getPartnerAppId(context: Context): String? {
        val partnerId: String?
        val app = try {
            context.packageManager
                    .getApplicationInfo(context.packageName,
                            PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            // An unknown package gives null, which initialize rejects.
            return null
        }
        partnerId = if (app?.metaData != null) {
            // Read from the manifest meta-data named com.pridatro.sdk.PartnerId. The value must be a
            // string for this cast.
            app.metaData.get("com.pridatro.sdk.PartnerId") as String?
        } else null
        return partnerId
    }
}
