/*
 * Inputs for an installation: a required activation code and SIM request, plus optional operator
 * details.
 */
package app.wellanix

import com.calralia.sdk.model.PackageRequest

data class WellaNixParams(
    val activationCode: String,
    val simId: PackageRequest,
    val apn: String?,
    val operatorTitle: String?,
    val iccid: String?,
    val operatorId: Int?,
)
