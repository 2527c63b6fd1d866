/*
 * Converts between Unicode code points and UTF-16 chars and walks a CharSequence by code point
 * rather than by char. A high surrogate is paired with a following low surrogate, and a surrogate
 * without its partner counts as one code unit. codePointToString and toCodePoint split and join
 * pairs and are inverses for values at or above 0x10000.
 */
package text

object CodePoints {

    fun charCount(codePoint: Int): Int {
        // Values at or above 0x10000 need a surrogate pair; neither the upper limit nor negative
        // input is checked.
        return if (codePoint >= Character.MIN_SUPPLEMENTARY_CODE_POINT) 2 else 1
    }

    fun codePointAt(seq: CharSequence, index: Int): Int {
        val c1 = seq[index]
        // The bounds check keeps a high surrogate in the last slot from reading past the end; it
        // is then returned alone.
        if (c1.isHighSurrogate() && index < seq.length - 1) {
            val c2 = seq[index + 1]
            if (c2.isLowSurrogate()) {
                return toCodePoint(c1, c2)
            }
        }
        return c1.code
    }

    fun codePointBefore(seq: CharSequence, index: Int): Int {
        val c2 = seq[index - 1]
        // index > 1 guarantees index - 2 is valid; a low surrogate at position 0 is returned
        // alone.
        if (c2.isLowSurrogate() && index > 1) {
            val c1 = seq[index - 2]
            if (c1.isHighSurrogate()) {
                return toCodePoint(c1, c2)
            }
        }
        return c2.code
    }

    fun codePointToString(codePoint: Int): String {
        if (charCount(codePoint) == 1) {
            return codePoint.toChar().toString()
        } else {
            // Split a supplementary code point into its surrogate pair
            val array = CharArray(2)
            // For 0x1F600: 0xD800 + 0x7D - 0x40 gives 0xD83D.
            val highSurrogate = (0xD800 + (codePoint ushr 10)) - (0x10000 ushr 10)
            // For 0x1F600: 0xDC00 or 0x200 gives 0xDE00; the subtracted term is zero.
            val lowSurrogate = (0xDC00 or (codePoint and 0x3ff)) - (0x10000 and 0x3ff)
            array[0] = highSurrogate.toChar()
            array[1] = lowSurrogate.toChar()
            return array.concatToString()
        }
    }

    fun forEachCodePoint(sequence: CharSequence, f: (Int) -> Unit) {
        var index = 0
        while (index < sequence.length) {
            val codePoint = codePointAt(sequence, index)
            // Advancing by the decoded value's width skips both halves of a pair but only one char
            // for a lone surrogate.
            index += charCount(codePoint)
            f(codePoint)
        }
    }

    // Moves the index by the given number of code points, forwards or backwards
    fun offsetByCodePoints(seq: CharSequence, index: Int, codePointOffset: Int): Int {
        val length = seq.length
        // index may equal length, so an offset of 0 at the end is allowed.
        if (index < 0 || index > length) {
            throw IndexOutOfBoundsException()
        }

        var x = index
        if (codePointOffset >= 0) {
            var i = 0
            while (i < codePointOffset) {
                // Asking for more code points than remain throws rather than clamping; in "a" plus
                // a pair plus "b", index 0 with offset 2 gives 3.
                if (x >= length) {
                    throw IndexOutOfBoundsException()
                }
                val c1 = seq[x++]
                if (c1.isHighSurrogate() && x < length) {
                    val c2 = seq[x]
                    if (c2.isLowSurrogate()) {
                        x++
                    }
                }
                i++
            }
        } else {
            var i = codePointOffset
            while (i < 0) {
                if (x <= 0) {
                    throw IndexOutOfBoundsException()
                }
                val c2 = seq[--x]
                // x > 0 keeps x - 1 in range, so a whole pair is stepped over as one code point.
                if (c2.isLowSurrogate() && x > 0) {
                    val c1 = seq[x - 1]
                    if (c1.isHighSurrogate()) {
                        x--
                    }
                }
                i++
            }
        }

        return x
    }

    fun toCodePoint(c1: Char, c2: Char): Int {
        // Joins a pair back into one value; 0xD83D and 0xDE00 give 0x1F600.
        return ((c1.code shl 10) + c2.code) + (0x10000 - (0xD800 shl 10) - 0xDC00)
    }
}
