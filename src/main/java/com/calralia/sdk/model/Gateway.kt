/*
 * Describes a payment gateway by its required type, with an optional title, light and dark images,
 * and alias.
 */
package com.calralia.sdk.model

class Gateway(
    val gatewayType: GatewayType,
    val title: String?,
    val image: Image?,
    val darkImage: Image?,
    val alias: String?
) {
    // Equality and hashing consider only the gateway type.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Gateway) return false
        return gatewayType == other.gatewayType
    }

    override fun hashCode(): Int {
        // This agrees with equals, so gateways that differ only in title or images share one set
        // entry or map key.
        return gatewayType.hashCode()
    }

    override fun toString(): String {
        return "Gateway(gatewayType=$gatewayType, title=$title, image=$image, darkImage=$darkImage, alias=$alias)"
    }
}
