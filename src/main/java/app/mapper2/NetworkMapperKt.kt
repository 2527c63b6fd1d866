/*
 * Maps a network entity to Network; the service type passes into rawServiceType as is.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.NetworkEntity
import com.calralia.sdk.model.Network

fun NetworkEntity.toNetwork() = Network(
    network = network,
    rawServiceType = serviceType,
    status = status
)
