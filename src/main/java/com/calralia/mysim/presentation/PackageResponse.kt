/*
 * Pairs a SIM id with an SDK Package model.
 */
package com.calralia.mysim.presentation

import com.calralia.sdk.model.Package

data class PackageResponse(
    val simID: Int,
    val packageResponse: Package
)
