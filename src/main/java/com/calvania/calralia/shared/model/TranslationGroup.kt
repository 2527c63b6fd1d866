/*
 * Enumerates translation groups by string tag; MOBILE, tagged "mobile", is the only one.
 */
package com.calvania.calralia.shared.model

enum class TranslationGroup(val type: String) {
    MOBILE("mobile"),
}
