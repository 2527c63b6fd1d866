package api.remote

import api.remote.AccountRequests.Companion.handleResponse
import api.remote.AccountRequests.Companion.reportError
import app.flow.EventHandler
import app.network.NetworkConfiguration
import com.calralia.sdk.internal.network.model.InstallationInstructionEntity
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.sdk.resources.InstallationInstructionsRes
import io.ktor.client.plugins.resources.get

/**
 * A package's installation instructions (instructions/v1/sims/{id}, in Markdown), as the package
 * detail asks for them by the package's id; statuses map to errors as the account's reads do.
 */
fun NetworkConfiguration.fetchInstallationInstructions(): EventHandler =
    strict<PackageIdRequest, InstallationInstructionEntity> { request ->
        try {
            handleResponse(this, httpClient.get(InstallationInstructionsRes.V1.Sims.SimId(simId = request.packageId.toLong())))
        } catch (throwable: Throwable) {
            reportError(this, throwable)
        }
    }
