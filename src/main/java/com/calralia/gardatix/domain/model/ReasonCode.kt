package com.calralia.gardatix.domain.model

/**
 * MPO-ES4 reason codes.
 * Defines specific error reasons hierarchically (e.g., ACCESS_ERROR_NOT_ALLOWED).
 */
internal enum class ReasonCode(val code: String) {
    // Access Errors (1.x)
    ACCESS_ERROR("1"),
    /**
     * Each code string must stay unique across all entries, since lookup returns the first entry
     * whose code matches.
     */
    ACCESS_ERROR_UNKNOWN("1.1"),
    ACCESS_ERROR_NOT_ALLOWED("1.2"),
    
    // Format Errors (2.x)
    FORMAT_ERROR("2"),
    FORMAT_ERROR_INVALID("2.1"),
    FORMAT_ERROR_MANDATORY_ELEMENT_MISSING("2.2"),
    FORMAT_ERROR_CONDITIONAL_ELEMENT_MISSING("2.3"),
    
    // Conditions of Use Not Satisfied (3.x)
    CONDITIONS_OF_USE_NOT_SATISFIED("3"),
    CONDITIONS_OF_USE_UNSUPPORTED("3.1"),
    /**
     * Numbering inside a group is not contiguous, so a code such as "3.2" has no entry and its
     * lookup returns null.
     */
    CONDITIONS_OF_USE_ALREADY_IN_USE("3.3"),
    CONDITIONS_OF_USE_UNAVAILABLE("3.7"),
    CONDITIONS_OF_USE_REFUSED("3.8"),
    CONDITIONS_OF_USE_UNKNOWN("3.9"),
    CONDITIONS_OF_USE_INVALID_ASSOCIATION("3.10"),
    CONDITIONS_OF_USE_VALUE_HAS_CHANGED("3.11"),
    
    // Processing Errors (4.x)
    PROCESSING_ERROR("4"),
    PROCESSING_ERROR_EXECUTION_ERROR("4.2"),
    PROCESSING_ERROR_STOPPED_ON_WARNING("4.3"),
    PROCESSING_ERROR_INSUFFICIENT_MEMORY("4.8"),
    /**
     * Codes are compared as text, not numbers, so "4.10" and "4.1" are distinct and no ordering by
     * value is implied.
     */
    PROCESSING_ERROR_TIME_TO_LIVE_EXPIRED("4.10"),
    
    // Transport Error (5.x)
    TRANSPORT_ERROR("5"),
    TRANSPORT_ERROR_INACCESSIBLE("5.1"),
    
    // Security Errors (6.x)
    SECURITY_ERROR("6"),
    SECURITY_ERROR_VERIFICATION_FAILED("6.1"),
    SECURITY_ERROR_EXPIRED("6.3"),
    SECURITY_ERROR_MAX_RETRIES_EXCEEDED("6.4");

    companion object {
        /**
         * Finds a ReasonCode by its string representation.
         *
         * @param code The reason code string (e.g., "1.2")
         * @return The matching ReasonCode, or null if not found
         */
        internal fun fromCode(code: String): ReasonCode? {
            // Matching is exact string equality on the whole code, so "1.2" finds
            // ACCESS_ERROR_NOT_ALLOWED but "1.02", " 1.2" or "1.2.0" return null; a missing
            // subcode never falls back to its parent such as ACCESS_ERROR.
            return entries.find { it.code == code }
        }
    }
}
