/*
 * Returns total minus remaining, treating a null remaining as zero (100 and 30 give 70), or null
 * when total is null.
 */
package app.extensions

import com.calralia.sdk.model.SimUsage

fun SimUsage.remaining(): Int? {
    return total?.minus(remaining ?: 0)
}
