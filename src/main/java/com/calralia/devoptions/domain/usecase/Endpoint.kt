/*
 * Models the fixed set of backend API base URLs as a serializable sealed hierarchy, where each
 * option carries its base URL and two flags. One variant builds its URL from a pull request
 * number. All URLs end with "/api/".
 */
package com.calralia.devoptions.domain.usecase

import kotlinx.serialization.Serializable

@Serializable
sealed class Endpoint(
    val value: String,
    val isDangerZone: Boolean,
    val isPrEnvironment: Boolean = false
) {
    /**
     * Production is the only option with isDangerZone set to true.
     */
    @Serializable
    object Production : Endpoint("https://www.app.example/api/", isDangerZone = true)

    @Serializable
    object Staging : Endpoint("https://staging.app.example/api/", isDangerZone = false)

    @Serializable
    object Integration : Endpoint("https://integration.app.example/api/", isDangerZone = false)

    @Serializable
    object PreProd : Endpoint("https://preprod.app.example/api/", isDangerZone = false)

    @Serializable
    object NxDev : Endpoint("https://nx-dev.app.example/api/", isDangerZone = false)

    @Serializable
    object NxAlpha : Endpoint("https://nx-alpha-dev.app.example/api/", isDangerZone = false)

    @Serializable
    object UxDev : Endpoint("https://ux-dev.app.example/api/", isDangerZone = false)

    @Serializable
    data class UxPr(val prNumber: Int) : Endpoint(
        "https://ux-backend-pr-$prNumber.ux-non-prod.app.example/api/",
        isDangerZone = false,
        isPrEnvironment = true
    )

    // Android emulator's alias for the host machine's loopback
    @Serializable
    object Local : Endpoint("http://10.0.2.2/api/", isDangerZone = false)
}
