package app.settings

/**
 * Tells whether the device the app runs on is rooted.
 */
interface RootDetector {
    suspend fun isRooted(): Boolean
}
