/*
 * A kotest Tag named by a string, where two tags are equal exactly when their names match, and the
 * hash code follows the name.
 */
package app.tags

import io.kotest.core.Tag

class StringTag(override val name: String) : Tag() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringTag) return false
        return name == other.name
    }

    override fun hashCode() = name.hashCode()

    override fun toString() = super.toString()
}
