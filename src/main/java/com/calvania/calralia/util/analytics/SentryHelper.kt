/*
 * Passes user properties to Sentry. For setUser, it reads a parcelable User under key "user",
 * copies only its id into a Sentry protocol User, and sets that user.
 */
package com.calvania.calralia.util.analytics

import com.calvania.calralia.shared.model.User
import com.calvania.calralia.util.event.PropertyCategory
import io.sentry.Sentry

class SentryHelper {
    fun propertySupported(category: PropertyCategory) {
        when(category.propertyName){
            PropertyName.setUser -> {
                // When the bundle lacks "user", Sentry.setUser is never called.
                category.data.getParcelable<User>("user")?.let {
                    val user = io.sentry.protocol.User()
                    user.id = it.id.toString()
                    Sentry.setUser(user)
                }
            }
            else -> {}
        }
    }
}
