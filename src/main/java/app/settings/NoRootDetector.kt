/*
 * RootDetector that reports every device as not rooted without checking anything.
 */
package app.settings

internal object NoRootDetector : RootDetector {
    override suspend fun isRooted(): Boolean = false
}
