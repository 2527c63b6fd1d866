/*
 * A serializable singleton object carrying no fields, usable as a constant value.
 */
package com.calralia.gardatix.presentation.nav

import kotlinx.serialization.Serializable

@Serializable
data object NavInstallationOptions
