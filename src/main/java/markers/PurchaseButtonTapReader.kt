package markers

/** Whether the purchase button was ever tapped. */
interface PurchaseButtonTapReader {
    suspend fun isPurchaseTapped(): Boolean
}
