package flags

/** Marks that the purchase button was tapped. */
interface PurchaseButtonTapMarker {
    suspend fun markPurchaseTapped()
}
