/*
 * Holds the codes returned by an eSIM operation and formats the non-null ones as one log line.
 */
package euicc.status

data class EuiccProperties(
    val resultCode: Int,
    val detailedCode: Int?,
    val smdxSubjectCode: String?,
    val smdxReasonCode: String?,
    val errorCode: Int?,
    val operationCode: Int?,
) {
    /**
     * With detailedCode 3, resultCode 1 and the rest null, this gives "detailedCode-> 3 |
     * resultCode-> 1 | ", always ending in a separator.
     */
    fun describe() = buildString {
        if (detailedCode != null) {
            append("detailedCode-> $detailedCode | ")
        }
        append("resultCode-> $resultCode | ")
        if (smdxSubjectCode != null) {
            append("smdxSubjectCode-> $smdxSubjectCode | ")
        }
        if (smdxReasonCode != null) {
            append("smdxReasonCode-> $smdxReasonCode | ")
        }
        if (errorCode != null) {
            append("errorCode-> $errorCode | ")
        }
        if (operationCode != null) {
            append("operationCode-> $operationCode | ")
        }
    }
}
