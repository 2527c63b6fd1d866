/*
 * Declares a fieldless serializable singleton, so every reference is the same equal value.
 */
package com.calralia.help.contract

import kotlinx.serialization.Serializable

@Serializable
data object NavHelp
