/*
 * Wraps a non-null list of networks and provides a factory that returns a fixed two-entry sample.
 */
package com.calralia.networks

import com.calralia.sdk.model.Network

data class NetworkItem(
    val networkItems: List<Network>,
) {
    companion object {
        /**
         * Each call builds a new instance; the two sample entries differ in every argument, and
         * their trailing Boolean is true and then false.
         */
        fun loading(): NetworkItem {
            return NetworkItem(
                networkItems = listOf(
                    Network(
                        "Vodafone",
                        "4G",
                        true,
                    ),
                    Network(
                        "Orange O",
                        "3G",
                        false,
                    )
                )
            )
        }
    }
}
