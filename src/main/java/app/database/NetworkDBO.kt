/*
 * Holds one network and service-type status for an object and table.
 */
package app.database

data class NetworkDBO(
    val objectId: Long?,
    val objectTable: String,
    val network: String,
    val serviceType: String,
    val status: Boolean,
)
