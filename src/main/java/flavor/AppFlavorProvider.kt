package flavor

/**
 * Tells the flavor the app was built in and whether it is a debug build. Every flavor but
 * Production is a test flavor (test payments, frequent config fetches, verbose logging); debug
 * builds skip crash reporting, Datadog and App Check.
 */
class AppFlavorProvider(
    private val flavor: AppFlavor,
    private val debugBuild: Boolean,
) {
    /** The graph's: this build is the develop flavor, a debug build. */
    constructor() : this(AppFlavor.Develop, true)

    operator fun invoke(): AppFlavor = flavor

    fun get(): AppFlavor = flavor

    fun getAppFlavor(): AppFlavor = flavor

    fun currentFlavor(): AppFlavor = flavor

    fun flavorName(): String = flavor.name

    fun isProduction(): Boolean = flavor == AppFlavor.Production

    fun isTest(): Boolean = !isProduction()

    fun isTestFlavor(): Boolean = isTest()

    fun isLoggingEnabled(): Boolean = isTest()

    fun isDebug(): Boolean = debugBuild

    fun isDebugBuild(): Boolean = debugBuild

    fun isDatadogEnabled(): Boolean = !debugBuild

    fun isReportingDisabled(): Boolean = debugBuild

    fun isAppCheckDisabled(): Boolean = debugBuild
}
