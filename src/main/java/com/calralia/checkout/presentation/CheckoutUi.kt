package com.calralia.checkout.presentation

import com.calralia.sdk.model.Checkout

// Written from its callers (ApplyCodeViewModel, LoadCheckoutData): a checkout as the screen shows
// it, with whether the campaign disclaimer shows and whether identity verification is offered.
data class CheckoutUi(
    val checkout: Checkout,
    val showCampaignDisclaimer: Boolean,
    val isKycAvailable: Boolean,
)
