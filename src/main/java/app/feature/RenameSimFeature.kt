/*
 * Module-internal pairing of a rename request with a SIM resource.
 */
package app.feature

import com.calralia.sdk.model.RenameSimRequest
import com.calralia.sdk.resources.UserRes

internal data class RenameSimFeature(
    val request: RenameSimRequest,
    val resource: UserRes.Me.SimRes.SimIdRes
)
