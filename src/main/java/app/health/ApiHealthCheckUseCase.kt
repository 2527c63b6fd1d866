package app.health

/**
 * One health check of the product's API.
 */
interface ApiHealthCheckUseCase {
    suspend fun check(): ApiHealthStatus
}
