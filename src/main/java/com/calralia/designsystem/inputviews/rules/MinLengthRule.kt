/*
 * Rejects null and whitespace-only text regardless of length, then requires at least minLength
 * characters (one by default).
 */
package com.calralia.designsystem.inputviews.rules

class MinLengthRule(
    private val errorMessage: String,
    private val minLength: Int = 1
) : ValidationRule {
    override fun getErrorMessage(): String = errorMessage

    override fun validate(s: String?): Boolean {
        if (s == null || s.isBlank()) {
            return false
        }
        return s.length >= minLength
    }
}
