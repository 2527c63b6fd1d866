package com.calralia.sdk.model

/**
 * The setup intent of an auto-renewal card; its client secret confirms the card with the payment provider.
 */
data class RenewalSetupIntent(val clientSecret: String)
