package app.mapper2

import com.calralia.sdk.internal.network.model.GatewayEntity
import com.calralia.sdk.model.Gateway
import com.calralia.sdk.model.GatewayType

/** The backend's gateway id picks the type; an id the app does not know is UNKNOWN. */
internal fun GatewayEntity.toGateway(): Gateway = Gateway(
    gatewayType = GatewayType.fromValue(rawId),
    title = title,
    image = image?.toImage(),
    darkImage = darkImage?.toImage(),
    alias = alias,
)
