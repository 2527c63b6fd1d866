/*
 * Reads JVM system properties by name and formats their descriptions for messages.
 */
package app.config

internal object PropertyLookup {

    fun describeProperty(name: String) = "the '$name' JVM property"

    fun readProperty(name: String): String? = System.getProperty(name)

}
