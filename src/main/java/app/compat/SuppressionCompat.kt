package app.compat

import app.platform.PlatformImplementations

open class SuppressionCompat : PlatformImplementations() {
    override fun addSuppressed(
        cause: Throwable,
        exception: Throwable
    ) {
        // Throwable.addSuppressed exists only from SDK 19, so older devices fall back to the
        // parent implementation.
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    // An unknown SDK level counts as new enough
    private fun isSdkAtLeast(level: Int): Boolean {
        return SdkIntHolder.SDK_INT == null || SdkIntHolder.SDK_INT >= level
    }

    // Reads Build.VERSION.SDK_INT by reflection; null when unavailable or not positive
    private object SdkIntHolder {
        /**
         * Reflection keeps this class loadable off Android, where android.os.Build is absent and
         * the catch yields null.
         */
        val SDK_INT: Int? = try {
            val versionClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = versionClass.getField("SDK_INT")
            sdkIntField.get(null) as? Int
        } catch (e: Throwable) {
            null
        }.takeIf { (it ?: 0) > 0 }
    }
}
