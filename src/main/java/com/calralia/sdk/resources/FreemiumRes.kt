/*
 * Typed Ktor resources; the parent field nests countries under freemium, giving
 * freemium/countries.
 */
package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("freemium")
class FreemiumRes {
    @Serializable
    @Resource("countries")
    class CountriesRes(private val parent: FreemiumRes = FreemiumRes())
}
