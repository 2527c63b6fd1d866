/*
 * Enumerates three tutorial steps, each with isNext set to true.
 */
package com.calralia.referral.presentation.model

import androidx.annotation.Keep

@Keep
enum class ReferrerTutorialType(val isNext: Boolean) {
    TUTORIAL_FIRST(true),
    TUTORIAL_SECOND(true),
    TUTORIAL_THIRD(true)
}
