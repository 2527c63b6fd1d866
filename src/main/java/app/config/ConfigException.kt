/*
 * Unchecked exception for a configuration failure, with an optional cause.
 */
package app.config

class ConfigException(message: String, e: Throwable?) : RuntimeException(message, e)
