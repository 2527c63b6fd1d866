package app.health

/**
 * Result of one API health check.
 */
enum class ApiHealthStatus {
    Available,
    Unavailable,
}
