/*
 * Holds one snapshot of the result keys; a field is null when its key is unset or holds another
 * type.
 */
package app.evrerel.screen

internal data class BackStackArguments(
    val kycAgreementAccepted: Boolean?,
    val kycTransactionToken: String?,
    val kycTransactionId: String?,
    val isOutOfStockOptIn: Boolean?,
    val outOfStockPackageId: Int?,
    val kycProvider: String?
)
