/*
 * Sealed set of repository destinations; Endpoint is the only case declared.
 */
package app.endpoint

sealed class Destination(private val value: String) {
    data object Endpoint : Destination("endpoint")
}
