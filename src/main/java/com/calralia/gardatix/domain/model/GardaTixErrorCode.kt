package com.calralia.gardatix.domain.model

/**
 * Internal SDK error codes for SIM installation operations.
 */
internal enum class GardaTixErrorCode(val code: Int) {
    /**
     * Codes must stay unique because lookup takes the first entry with a matching value.
     */
    CARRIER_LOCKED(10000),
    INVALID_ACTIVATION_CODE(10001),
    INVALID_CONFIRMATION_CODE(10002),
    INCOMPATIBLE_CARRIER(10003),
    EUICC_INSUFFICIENT_MEMORY(10004),
    TIME_OUT(10005),
    EUICC_MISSING(10006),
    UNSUPPORTED_VERSION(10007),
    SIM_MISSING(10008),
    INSTALL_PROFILE(10009),
    DISALLOWED_BY_PPR(10010),
    ADDRESS_MISSING(10011),
    CERTIFICATE_ERROR(10012),
    NO_PROFILES_AVAILABLE(10013),
    CONNECTION_ERROR(10014),
    INVALID_RESPONSE(10015),
    OPERATION_BUSY(10016),
    ;

    companion object {
        /** Sentinel value for an unknown error code. */
        const val DEFAULT_ERROR_CODE = -1

        /**
         * Finds a GardaTixErrorCode by its integer value.
         *
         * @param code The error code value to look up
         * @return The matching enum value, or null if not found
         */
        internal fun fromCode(code: Int): GardaTixErrorCode? {
            // The sentinel is rejected before the search, so -1 maps to null even if an entry were
            // ever given that value.
            if (code == DEFAULT_ERROR_CODE) return null
            // Any other unlisted integer, including 0 or a negative value, also returns null;
            // callers must handle null as unknown.
            return entries.find { it.code == code }
        }
    }
}
