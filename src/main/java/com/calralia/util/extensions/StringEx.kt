/*
 * String extensions: one tests whether a one-character string lies in a kana, Hangul or CJK
 * ideograph Unicode block; the other parses a nullable string to a Uri, or gives null.
 */
package com.calralia.util.extensions

import android.net.Uri

import java.lang.Character.UnicodeBlock

import timber.log.Timber

fun String.isJapaneseKoreanChineseCharacter(): Boolean {
    // Strings of any other length, empty ones included, give false.
    if (length != 1) {
        return false
    }

    val block = UnicodeBlock.of(single())

    return when (block) {
        UnicodeBlock.HIRAGANA,
        UnicodeBlock.KATAKANA,
        UnicodeBlock.HANGUL_SYLLABLES,
        UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS,
        UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS,
        UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A,
        UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B -> true
        else -> false
    }
}

inline fun String?.toUriOrNull(): Uri? {
    return try {
        Uri.parse(this)
    } catch (ex: Exception) {
        Timber.e(ex, "Failed to parse Uri: $this")
        null
    }
}
