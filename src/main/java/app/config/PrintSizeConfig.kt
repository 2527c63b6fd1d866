/*
 * Print-size setting: the named property parsed as Int, else 20.
 */
package app.config

object PrintSizeConfig {
    val printSize: ConfigProperty = ConfiguredProperty(
        name = "kotest.assertions.collection.print.size",
        converter = String::toInt,
        defaultValue = 20,
    )
}
