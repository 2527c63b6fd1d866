/*
 * kotlinx-serializable value with network and serviceType strings and a status flag.
 */
package com.calvania.calralia.model

import kotlinx.serialization.Serializable

@Serializable
data class Network (
    val network: String,
    val serviceType: String,
    val status: Boolean
)
