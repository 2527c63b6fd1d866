package app.config

/**
 * A configuration value together with a description of where it comes from.
 */
interface ConfigProperty {
    val description: String
    val value: Any
}
