/*
 * A field-less serializable singleton that encodes no data beyond its type.
 */
package com.calralia.gardatix.presentation.nav

import kotlinx.serialization.Serializable

@Serializable
data object NavBeforeInstallation
