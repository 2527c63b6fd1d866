package operators

import com.calralia.sdk.model.Network

/** An operator row of the network list: its id, its image and the networks it offers. */
data class NetworkInfo(
    val id: String,
    val imageUrl: String?,
    val networks: List<Network>?,
)
