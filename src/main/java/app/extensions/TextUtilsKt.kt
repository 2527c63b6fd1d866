package app.extensions

import java.lang.Character.UnicodeBlock
import java.text.Normalizer

// Returns true for tokens of length >= 2 and for single characters from the
// CJK ideograph / kana / hangul blocks.
fun String.isSearchableToken(): Boolean = when {
    // Any token of two or more chars passes, whatever its script.
    length >= 2 -> true
    length == 1 -> {
        val ch = first()
        val cjkBlocks = listOf(
            UnicodeBlock.HIRAGANA,
            UnicodeBlock.KATAKANA,
            UnicodeBlock.HANGUL_SYLLABLES,
            UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS,
            UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS,
            UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A,
            UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B,
        )
        // Checks only this one UTF-16 char.
        val block = UnicodeBlock.of(ch)
        cjkBlocks.any { it == block }
    }
    else -> false
}

// Strips combining diacritical marks and applies explicit replacements for
// letters that NFD decomposition does not split:
// ß->ss, ø->o, đ->d, ł->l, ŧ->t, ĸ->k, æ->ae, œ->oe and similar.
fun String.stripDiacritics(): String {
    // NFD splits letters such as é into a base e plus a combining mark, so the regex below can
    // drop the mark.
    val decomposed = Normalizer.normalize(this, Normalizer.Form.NFD)
    val withoutMarks = decomposed.replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
    val map = mapOf(
        'ß' to "ss", 'ø' to "o", 'Ø' to "O",
        'đ' to "d", 'Đ' to "D",
        'ħ' to "h", 'Ħ' to "H",
        'ł' to "l", 'Ł' to "L",
        'ŧ' to "t", 'Ŧ' to "T",
        'ŉ' to "n", 'ŋ' to "n", 'Ŋ' to "N",
        'æ' to "ae", 'Æ' to "AE",
        'œ' to "oe", 'Œ' to "OE",
        'Ŀ' to "L", 'ŀ' to "l",
        'ı' to "i",
        'ĸ' to "k",
    )
    // The lookup runs after marks are stripped, and a replacement can lengthen the text: "Straße"
    // becomes "Strasse".
    return withoutMarks.map { map[it] ?: it.toString() }.joinToString("")
}
