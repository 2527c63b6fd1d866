/*
 * Installation state; every field has a default, so WellaNixState() means not installing, with no
 * SIM data.
 */
package app.wellanix

import com.calralia.sdk.model.PackageRequest

data class WellaNixState(
    val isInstalling: Boolean = false,
    val simId: PackageRequest? = null,
    val apnValue: String? = null,
    val operatorTitle: String? = null,
)
