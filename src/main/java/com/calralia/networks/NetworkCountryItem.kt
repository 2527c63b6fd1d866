/*
 * Holds one country's name, flag URL and a nullable network list, plus a factory that returns
 * fixed sample content.
 */
package com.calralia.networks

import com.calralia.sdk.model.Network

data class NetworkCountryItem(
    val country: String,
    val countryFlagUrl: String,
    val networkItems: List<Network>?,
) {
    companion object {
        /**
         * Each call builds a new instance with the same fixed values: one country, a blank flag
         * URL and a single network.
         */
        fun loading(): NetworkCountryItem {
            return NetworkCountryItem(
                country = "South Korea",
                countryFlagUrl = "",
                networkItems = listOf(Network("Vodafone", "LTE", true))
            )
        }
    }
}
