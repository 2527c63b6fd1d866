/*
 * Holds optional numeric and string error codes and renders only the non-null ones, in declared
 * order, as name and value segments.
 */
package app.order2

data class ErrorDetails(
    val detailedCode: Int? = null,
    val resultCode: Int? = null,
    val smdxSubjectCode: String? = null,
    val smdxReasonCode: String? = null,
    val errorCode: Int? = null,
    val operationCode: Int? = null
) {
    /**
     * For example, resultCode 5 and errorCode 7 give "resultCode-> 5 | errorCode-> 7 | ". When all
     * fields are null the result is an empty string, and the trailing separator is kept.
     */
    override fun toString(): String = buildString {
        detailedCode?.let { append("detailedCode-> $it | ") }
        resultCode?.let { append("resultCode-> $it | ") }
        smdxSubjectCode?.let { append("smdxSubjectCode-> $it | ") }
        smdxReasonCode?.let { append("smdxReasonCode-> $it | ") }
        errorCode?.let { append("errorCode-> $it | ") }
        operationCode?.let { append("operationCode-> $it | ") }
    }
}
