/*
 * Generates RSA key pairs, unwraps an RSA-encrypted AES key and decrypts tokens. A token is parsed
 * into iv, mac and ciphertext. HMAC-SHA256 over the iv followed by the ciphertext must match the
 * stored mac before AES/CBC decryption runs. The key helpers signal failure by returning null,
 * while decryptToken signals it by throwing.
 */
package com.pridatro.sdk.auth.crypto

import android.util.Base64

import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.experimental.xor
import kotlin.text.Charsets

object CryptoUtils {
    /**
     * Returns a fresh 2048-bit RSA key pair, or null if any step throws.
     */
    fun generateKeyPair(): KeyPair? {
        try {
            val keyGen = KeyPairGenerator.getInstance("RSA")

            keyGen.initialize(2048)

            return keyGen.genKeyPair()
        } catch (ignored: Exception) {
            return null
        }
    }

    /**
     * Returns null for a null key, for null or empty input, or for any decode or decryption
     * failure, instead of throwing.
     */
    fun decryptSecretKeys(encodedEncryptedConfidentialityAndIntegrityKeys: String?, privateKey: PrivateKey?): SecretKey? {
        if (privateKey == null) {
            return null
        }

        if (encodedEncryptedConfidentialityAndIntegrityKeys == null || encodedEncryptedConfidentialityAndIntegrityKeys.isEmpty()) {
            return null
        }

        try {
            val confidentialityAndIntegrityKeyCipher = Cipher.getInstance(
                "RSA/ECB/PKCS1Padding"
            )

            confidentialityAndIntegrityKeyCipher.init(Cipher.DECRYPT_MODE, privateKey)

            val encryptedKeys = Base64.decode(
                encodedEncryptedConfidentialityAndIntegrityKeys, Base64.DEFAULT
            )
            // The RSA plaintext is itself Base64 text, so the input is decoded twice: once before
            // RSA decryption and once after it, which yields the raw AES key bytes.
            val decryptedKeys = String(
                confidentialityAndIntegrityKeyCipher.doFinal(encryptedKeys),
                Charsets.UTF_8
            )

            // An empty decoded key makes SecretKeySpec throw, and the catch turns that into null.
            return SecretKeySpec(Base64.decode(decryptedKeys, Base64.DEFAULT), "AES")
        } catch (ignored: Exception) {
            return null
        }

    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decryptToken(encryptedToken: String, confidentialityKey: SecretKey, integrityKey: SecretKey): String {
        val civ = CipherTextIvMac(encryptedToken)

        // The MAC covers the IV and the ciphertext together, so altering either part makes the
        // check fail and skips decryption.
        val ivCipher = ivCipherConcat(civ.iv, civ.cipherText)
        val computedMac = generateMac(ivCipher, integrityKey)
        if (!constantTimeEq(computedMac, civ.mac)) {
            throw GeneralSecurityException("MAC stored in civ does not match computed MAC.")
        }

        val encryptionCipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // The token's IV seeds CBC mode. Removing the padding can throw BadPaddingException if the
        // key or the data is wrong.
        encryptionCipher.init(
            Cipher.DECRYPT_MODE,
            confidentialityKey, IvParameterSpec(civ.iv)
        )
        val decrypted = encryptionCipher.doFinal(civ.cipherText)
        return String(decrypted, Charsets.UTF_8)
    }

    @Throws(NoSuchAlgorithmException::class, InvalidKeyException::class)
    private fun generateMac(ivCipherConcat: ByteArray, integrityKey: SecretKey): ByteArray {
        val sha256_HMAC = Mac.getInstance("HmacSHA256")
        sha256_HMAC.init(integrityKey)
        return sha256_HMAC.doFinal(ivCipherConcat)
    }

    /**
     * Returns false at once when the lengths differ. Otherwise it ORs the XOR of every byte pair
     * and checks only at the end, so the loop always runs the full length. Example: {1,2} against
     * {1,3} gives 2 xor 3 = 1, so the result is false.
     */
    fun constantTimeEq(a: ByteArray, b: ByteArray): Boolean {
        if (a.size != b.size) {
            return false
        }
        var result = 0
        for (i in a.indices) {
            result = result or (a[i] xor b[i]).toInt()
        }
        return result == 0
    }

    /**
     * The IV comes first, then the ciphertext. A 16-byte IV and a 32-byte ciphertext give 48
     * bytes, with the ciphertext starting at index 16.
     */
    fun ivCipherConcat(iv: ByteArray, cipherText: ByteArray): ByteArray {
        val combined = ByteArray(iv.size + cipherText.size)
        System.arraycopy(iv, 0, combined, 0, iv.size)
        System.arraycopy(cipherText, 0, combined, iv.size, cipherText.size)
        return combined
    }

}
