/*
 * Groups an identity id and a destination with a package identifier that may be null.
 */
package app.feature

import com.calralia.sdk.model.DestinationRequest
import com.calralia.sdk.model.PackageIdRequest

data class PostKycDestinationFeature(
    val identityId: String,
    val packageId: PackageIdRequest?,
    val destination: DestinationRequest
)
