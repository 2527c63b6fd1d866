package flavor

/**
 * The build flavors the app is shipped in; callers' exhaustive whens list each of them.
 */
enum class AppFlavor {
    Develop,
    Staging,
    PreProd,
    Production,
    QA,
}
