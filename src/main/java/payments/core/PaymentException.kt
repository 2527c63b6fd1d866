/*
 * Code 3 with description "Bad" gives the message "Error: 3 - Description: Bad".
 */
package payments.core

class PaymentException(
    val errorCode: Int,
    val errorDescription: String,
    val details: String? = null,
    cause: Exception? = null,
) : Exception("Error: $errorCode - Description: $errorDescription", cause)
