/*
 * Holds the codes from one eSIM download broadcast; toString lists only non-null fields, so
 * detailedCode 0 and resultCode 2 give "detailedCode-> 0 | resultCode-> 2 | ".
 */
package com.calvania.calralia.util.direct_install

data class EuiccResponse(
    val detailedCode: Int? = null,
    val resultCode: Int? = null,
    // Android 11
    val smdxSubjectCode: Int? = null,
    val smdxReasonCode: Int? = null,
    val errorCode: Int? = null,
    val operationCode: Int? = null
) {
    override fun toString(): String = buildString {
        detailedCode?.let { append("detailedCode-> $it | ") }
        resultCode?.let { append("resultCode-> $it | ") }
        smdxSubjectCode?.let { append("smdxSubjectCode-> $it | ") }
        smdxReasonCode?.let { append("smdxReasonCode-> $it | ") }
        errorCode?.let { append("errorCode-> $it | ") }
        operationCode?.let { append("operationCode-> $it | ") }
    }
}
