/*
 * Holds an IV, a MAC and a ciphertext parsed from one colon-separated Base64 string, and writes
 * them back out as that same string. Equality and hashing compare the three arrays by content, so
 * two instances decoded from the same text are equal.
 */
package com.pridatro.sdk.auth.crypto

import android.util.Base64

import java.util.Arrays

class CipherTextIvMac {
    val iv: ByteArray
    val mac: ByteArray
    val cipherText: ByteArray

    @Throws(IllegalArgumentException::class)
    constructor(base64IvAndCiphertext: String) {
        // Trailing empty pieces are dropped, so "A:B:C:" still splits into three parts, while an
        // empty middle piece as in "A::C" is kept.
        val civSplit = base64IvAndCiphertext
            .split(":".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
        require(!(civSplit.size != 3)) { "Cannot parse iv:ciphertext:mac" }

        // The pieces are read in the order iv, mac, ciphertext. Base64.decode throws
        // IllegalArgumentException on malformed input, which matches the declared exception.
        iv = Base64.decode(civSplit[0], Base64.NO_WRAP)
        mac = Base64.decode(civSplit[1], Base64.NO_WRAP)
        cipherText = Base64.decode(civSplit[2], Base64.NO_WRAP)
    }

    override fun toString(): String {
        val iv = Base64.encodeToString(iv, Base64.NO_WRAP)
        val ct = Base64.encodeToString(cipherText, Base64.NO_WRAP)
        val mac = Base64.encodeToString(mac, Base64.NO_WRAP)

        // The parts are written in the same iv:mac:ciphertext order the constructor reads, so
        // parsing this output gives an equal object.
        return String.format("$iv:$mac:$ct")
    }

    override fun hashCode(): Int {
        val prime = 31
        var result = 1
        result = prime * result + Arrays.hashCode(cipherText)
        result = prime * result + Arrays.hashCode(iv)
        result = prime * result + Arrays.hashCode(mac)

        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other == null) {
            return false
        } else if (javaClass != other.javaClass) {
            return false
        }

        val cipherTextMac = other as CipherTextIvMac
        return Arrays.equals(cipherText, cipherTextMac.cipherText)
                && Arrays.equals(iv, cipherTextMac.iv)
                && Arrays.equals(mac, cipherTextMac.mac)
    }

}
