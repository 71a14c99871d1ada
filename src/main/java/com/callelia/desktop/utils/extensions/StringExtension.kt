package com.callelia.desktop.utils.extensions

import com.callelia.desktop.utils.LineEnding
import java.security.MessageDigest

/**
 *  A custom helpers to be used with String
 */

fun String.isBooleanTrue(): Boolean = this == "1"

fun String.removeNonDigits(): String {
    return this.replace("\\D".toRegex(), "")
}

fun String.takeFirstNChars(n: Int): String {
    // Strings shorter than n come back whole instead of failing.
    return if (this.length >= n) this.take(n) else this
}

/**
 * Extension function to replace a character at a specific index in a string.
 *
 * @param index The index of the character to replace.
 * @param newChar The new character to set at the specified index.
 * @return A new string with the character replaced.
 * @throws IndexOutOfBoundsException If the index is out of bounds.
 */
fun String.replaceCharAt(index: Int, newChar: Char): String {
    // Index must lie in 0 until length; an empty string always throws.
    if (index < 0 || index >= this.length) {
        throw IndexOutOfBoundsException("Index out of bounds")
    }
    return substring(0, index) + newChar + substring(index + 1)
}

fun String.detectLineEnding(): LineEnding {
    return when {
        // CRLF is checked first because every CRLF text also contains a bare LF.
        this.contains("\r\n") -> LineEnding.CRLF
        this.contains("\n") -> LineEnding.LF
        else -> LineEnding.UNKNOWN
    }
}

fun String.getHash(): String {
    val digest = MessageDigest.getInstance("SHA-256")
    val hashBytes = digest.digest(this.toByteArray())
    // Each byte is printed as two lowercase hex digits, so SHA-256 always yields 64 characters.
    return hashBytes.joinToString("") { "%02x".format(it) }
}

fun String.isValidEmail(): Boolean {
    val emailRegex = Regex("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}")
    return emailRegex.matches(this)
}
