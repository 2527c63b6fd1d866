/*
 * Copies a stored network row into the SDK Network, passing serviceType through as rawServiceType.
 */
package app.mapper

import app.database.NetworkDBO
import com.calralia.sdk.model.Network

fun NetworkDBO.toNetwork(): Network {
    return Network(
        network = network,
        rawServiceType = serviceType,
        status = status,
    )
}
