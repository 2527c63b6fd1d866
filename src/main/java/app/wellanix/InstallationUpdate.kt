/*
 * Two installation updates: one changes only the loading flag, and the other also carries SIM, APN
 * and operator data.
 */
package app.wellanix

import com.calralia.sdk.model.PackageRequest

sealed interface InstallationUpdate {
    data class UpdateInstallationLoading(val isLoading: Boolean) : InstallationUpdate

    data class UpdateLoadingAndSimData(
        val isLoading: Boolean,
        val simId: PackageRequest,
        val apnValue: String?,
        val operatorTitle: String?,
    ) : InstallationUpdate
}
