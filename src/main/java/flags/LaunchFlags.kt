package flags

/**
 * Launch options the splash screen reads from its intent's extras ("V15_FORCED", "SHOW_TUTORIAL");
 * written from its callers. [v15Forced] turns the v1.5 screens on whatever the feature flag says.
 */
object LaunchFlags {
    var v15Forced: Boolean = false
    var showTutorial: Boolean = false
}
