/*
 * Module-internal pairing of a renewal request with a renewals resource.
 */
package app.feature

import com.calralia.sdk.model.AutoRenewalRequest
import com.calralia.sdk.resources.UsersRes

internal data class AutoRenewalSettingsFeature(
    val autoRequestFeature: AutoRenewalRequest,
    val resource: UsersRes.Me.Sims.SimIdRes.Renewals
)
