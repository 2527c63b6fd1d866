package app.payment2

import arrow.core.Either
import com.calralia.sdk.model.Gateway
import result.ApiError

/**
 * The gateways the user may pay with; filterBySlug below is a plain synchronous call.
 */
interface GatewayListUseCase {
    suspend fun execute(): Either<ApiError, List<Gateway>>

    fun filterBySlug(gateways: List<Gateway>, slug: String): List<Gateway>
}
