/*
 * Ktor resources whose parent chain forms the path rankings/v4/loyalty-benefits.
 */
package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("rankings")
class Rankings {
    @Serializable
    @Resource("v4")
    class V4(private val parent: Rankings = Rankings()) {
        @Serializable
        @Resource("loyalty-benefits")
        class Benefits(private val parent: V4 = V4())
    }
}
