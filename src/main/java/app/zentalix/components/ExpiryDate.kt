package app.zentalix.components

/**
 * What a package card row shows at its end (written from RowItem, which matches every case): a
 * fixed label, a spinner, a text of the caller's, or no row at all.
 */
sealed interface ExpiryDate {
    data object Expired : ExpiryDate
    data object Unlimited : ExpiryDate
    data object Loading : ExpiryDate
    data object Finished : ExpiryDate
    data class Custom(val value: String) : ExpiryDate
    data object Hidden : ExpiryDate
}
