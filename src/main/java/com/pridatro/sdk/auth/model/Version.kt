package com.pridatro.sdk.auth.model

/**
 * A dotted version name such as "4.46.2", compared part by part as numbers. A missing part counts
 * as 0, and anything after the digits of a part (e.g. "-beta") is ignored.
 */
class Version(name: String?) : Comparable<Version> {

    private val parts: List<Int> = (name ?: "").split(".")
            .map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }

    override fun compareTo(other: Version): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val diff = parts.getOrElse(i) { 0 } - other.parts.getOrElse(i) { 0 }
            if (diff != 0) return diff
        }
        return 0
    }
}
