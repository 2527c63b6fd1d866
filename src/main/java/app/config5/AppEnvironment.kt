package app.config5

/**
 * Sealed, so a when over these environments is exhaustive without an else branch.
 */
public sealed class AppEnvironment {
    public data object Development : AppEnvironment()
    public data object NxAlphaDevelopment : AppEnvironment()
    public data object NxDevelopment : AppEnvironment()
    public data object PreProduction : AppEnvironment()
    public data object Production : AppEnvironment()
    public data object Qa : AppEnvironment()
    public data object Staging : AppEnvironment()
    public data object UxDevelopment : AppEnvironment()
}
