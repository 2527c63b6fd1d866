/*
 * Returns a new random UUID in its standard hyphenated string form.
 */
package app.util3

import java.util.UUID

fun generateUuid(): String {
    return UUID.randomUUID().toString()
}
