/*
 * Plain value holding a PackageRequest in simId and a birthday string.
 */
package esim.requests

import com.calralia.sdk.model.PackageRequest

data class KycBirthday(
    val simId: PackageRequest,
    val birthday: String,
)
