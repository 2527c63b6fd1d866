/*
 * Holds the codes from one eSIM download result, each optional so that absent values drop out of
 * the log text.
 */
package com.calralia.util.wellanix

data class EuiccResponse(
    val detailedCode: Int? = null,
    val resultCode: Int? = null,
    val smdxSubjectCode: String? = null,
    val smdxReasonCode: String? = null,
    val errorCode: Int? = null,
    val operationCode: Int? = null
) {
    /**
     * Lists only non-null fields, each followed by " | ". So EuiccResponse(5, 0) prints
     * "detailedCode-> 5 | resultCode-> 0 | ", and an all-null instance prints nothing.
     */
    override fun toString(): String {
        val stringBuilder = StringBuilder()
        detailedCode?.let {
            stringBuilder.append("detailedCode-> ").append(it).append(" | ")
        }
        resultCode?.let {
            stringBuilder.append("resultCode-> ").append(it).append(" | ")
        }
        smdxSubjectCode?.let {
            stringBuilder.append("smdxSubjectCode-> ").append(it).append(" | ")
        }
        smdxReasonCode?.let {
            stringBuilder.append("smdxReasonCode-> ").append(it).append(" | ")
        }
        errorCode?.let {
            stringBuilder.append("errorCode-> ").append(it).append(" | ")
        }
        operationCode?.let {
            stringBuilder.append("operationCode-> ").append(it).append(" | ")
        }
        return stringBuilder.toString()
    }

}
