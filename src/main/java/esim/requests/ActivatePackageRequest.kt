/*
 * Plain value pairing a numeric SIM id with a string package id.
 */
package esim.requests

data class ActivatePackageRequest(
    val simId: Int,
    val packageId: String,
)
