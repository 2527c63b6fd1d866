/*
 * Reads a named JVM property once, at construction, converting it or returning the default when
 * the property is unset.
 */
package app.config

class ConfiguredProperty(
    private val name: String,
    private val defaultValue: Any,
    private val converter: (String) -> Any,
) : ConfigProperty {
    override val description = PropertyLookup.describeProperty(name)

    /**
     * Initialized after description, which the error message in loadValue uses.
     */
    override val value = loadValue()

    private fun loadValue(): Any {
        val stringValue = PropertyLookup.readProperty(name)
            ?: return defaultValue
        return try {
            converter(stringValue)
        } catch (e: Exception) {
            throw ConfigException("Could not load value from $description: $e", e)
        }
    }

}
