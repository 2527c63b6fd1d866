/*
 * Declares typed Ktor resources whose nested parent fields chain into the path
 * notification-preferences/v1/bulk.
 */
package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("notification-preferences")
class NotificationPreferences {

    @Serializable
    @Resource("v1")
    class V1(
        val parent: NotificationPreferences = NotificationPreferences()
    ) {

        /**
         * The request path comes from the annotation, so this class maps to the bulk segment.
         */
        @Serializable
        @Resource("bulk")
        class NotificationBatch(
            val parent: V1 = V1()
        )
    }
}
