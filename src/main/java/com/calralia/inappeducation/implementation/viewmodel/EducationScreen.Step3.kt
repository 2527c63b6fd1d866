/*
 * Declares a serializable data object with no state, so every decode yields the same single
 * instance.
 */
package com.calralia.inappeducation.implementation.viewmodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.calralia.inappeducation.implementation.viewmodel.EducationScreen.Step3")
data object Step3
