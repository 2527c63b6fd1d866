/*
 * Names the user properties that helpers switch on, such as Sentry's setUser.
 */
package com.calvania.calralia.util.analytics

enum class PropertyName {
    setUser,
    language
}
