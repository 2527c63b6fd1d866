/*
 * Pairs a success flag with two optional Resource-wrapped lists, defaulting to false and null.
 */
package com.calvania.calralia.shared.model

data class BriveDexScreenData(
    val isSuccess: Boolean = false,
    val userPackages: Resource<List<Packages>>? = null,
    val topUpList: Resource<List<Package>>? = null
)
