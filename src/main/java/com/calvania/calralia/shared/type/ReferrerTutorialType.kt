/*
 * Referrer tutorial steps; all three set isNext to true.
 */
package com.calvania.calralia.shared.type

enum class ReferrerTutorialType(val isNext: Boolean) {
    TUTORIAL_FIRST(true),
    TUTORIAL_SECOND(true),
    TUTORIAL_THIRD(true)
}
