package com.calralia.designsystem.inputviews.rules

class MaximumLengthRule(
    private val errorMessage: String,
    private val maxLength: Int
) : ValidationRule {
    override fun getErrorMessage(): String = errorMessage

    /**
     * A null value counts as length 128, so it passes only when maxLength is at least 128.
     */
    override fun validate(s: String?): Boolean {
        // A missing value is measured as if it had the default length
        return (s?.length ?: MAX_LENGTH_DEFAULT) <= maxLength
    }

    private companion object {
        private const val MAX_LENGTH_DEFAULT = 128
    }
}
