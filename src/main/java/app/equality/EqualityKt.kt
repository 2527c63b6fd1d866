/*
 * Adds Equality.create, which wraps a flag (default false) in BooleanEquality.
 */
package app.equality

import io.kotest.equals.Equality

fun Equality.Companion.create(flag: Boolean = false): BooleanEquality {
    return BooleanEquality(flag)
}
