/*
 * Five tutorial steps; isNext is true for all but TUTORIAL_FIFTH.
 */
package com.calvania.calralia.shared.type

enum class TutorialType(val isNext: Boolean) {
    TUTORIAL_FIRST(true),
    TUTORIAL_SECOND(true),
    TUTORIAL_THIRD(true),
    TUTORIAL_FOURTH(true),
    TUTORIAL_FIFTH(false)
}
