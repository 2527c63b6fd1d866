package com.calralia.gardatix.domain.model

/**
 * MPO-ES4 subject codes.
 * Defines the subject hierarchically (e.g., EUICC_CERTIFICATE).
 */
internal enum class SubjectCode(val code: String) {
    // General subjects
    GENERIC("1"),
    /**
     * A subject's parent is the prefix of its code with the last dotted part removed, as "8.1.3"
     * sits under EUICC at "8.1".
     */
    FUNCTION_REQUESTER("1.1"),
    FUNCTION_PROVIDER("1.2"),

    // Protocol subjects
    PROTOCOL("1.3"),
    PROTOCOL_FORMAT("1.3.1"),
    PROTOCOL_VERSION("1.3.2"),

    // Function
    FUNCTION("1.6"),

    // eUICC and Profile Management
    EUICC_REMOTE_PROVISIONING("8"),
    /**
     * Every code string must be unique, since lookup returns the first entry that matches.
     */
    EUICC("8.1"),
    EID("8.1.1"),
    EUM_CERTIFICATE("8.1.2"),
    EUICC_CERTIFICATE("8.1.3"),

    // Profile specific subjects
    PROFILE("8.2"),
    /**
     * Gaps such as "8.2.2" to "8.2.4" have no entries, so those codes return null from lookup.
     */
    PROFILE_ICCID("8.2.1"),
    PROFILE_TYPE("8.2.5"),
    MATCHING_ID("8.2.6"),
    CONFIRMATION_CODE("8.2.7"),
    PPR("8.2.8"),
    PROFILE_METADATA("8.2.9"),
    BOUND_PROFILE_PACKAGE("8.2.10"),

    // SM-DP+
    SM_DP_PLUS("8.8"),
    SM_DP_PLUS_ADDRESS("8.8.1"),
    SM_DP_PLUS_SECURITY_CONFIGURATION("8.8.2"),
    SM_DP_PLUS_SPECIFICATION_VERSION_NUMBER("8.8.3"),
    SM_DP_PLUS_CERTIFICATE("8.8.4"),
    SM_DP_PLUS_DOWNLOAD_ORDER("8.8.5"),

    // SM-DS
    SM_DS("8.9"),
    SM_DS_ADDRESS("8.9.1"),
    SM_DS_SECURITY_CONFIGURATION("8.9.2"),
    SM_DS_SPECIFICATION_VERSION_NUMBER("8.9.3"),
    SM_DS_CERTIFICATE("8.9.4"),
    SM_DS_EVENT_RECORD("8.9.5"),

    // RSP operation subjects
    RSP_OPERATION("8.10"),
    RSP_OPERATION_TRANSACTION_ID("8.10.1"),

    // GSMA CI subjects
    GSMA_CI("8.11"),
    GSMA_CI_PUBLIC_KEY("8.11.1");

    companion object {
        /**
         * Finds a SubjectCode by its string representation.
         *
         * @param code The subject code string (e.g., "8.1.3")
         * @return The matching SubjectCode, or null if not found
         */
        internal fun fromCode(code: String): SubjectCode? {
            return entries.find { it.code == code }
        }
    }
}
