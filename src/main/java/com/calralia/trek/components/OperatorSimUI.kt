package com.calralia.trek.components

/**
 * Represents a SIM package offer from an operator. Like [ZentaLixUI]
 * but with no kyc fields
 */
public data class OperatorSimUI(
    val imageUrl: String,
    val title: String,
    val formattedPrice: String,
    val currency: String,
    val hasPromotion: Boolean = false,
    val description: String? = null,
    val isLoading: Boolean = false,
    val id: Int = 0,
    val slug: String = ""
) {
    /**
     * Placeholder entries for use while offers load.
     */
    public companion object {
        public fun loading(): OperatorSimUI {
            // Text and price are filler with isLoading set, so the card can be drawn at its normal
            // size before real data arrives; id stays 0.
            return OperatorSimUI(
                imageUrl = "",
                title = "loading loading",
                formattedPrice = "$ 00.00",
                currency = "CUR",
                isLoading = true,
                id = 0
            )
        }
    }
}
