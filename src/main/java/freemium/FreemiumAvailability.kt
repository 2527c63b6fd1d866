package freemium

/**
 * Whether the user may claim a free package now.
 */
interface FreemiumAvailability {
    suspend fun isFreemiumAvailable(): Boolean
}
