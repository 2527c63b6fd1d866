/*
 * Declares suspending load, refresh and sync; loadItem reports failure as Left.
 */
package app.util

import arrow.core.Either

interface StorageRepository {
    suspend fun loadItem(key: String): Either<Throwable, Unit>

    suspend fun refresh()

    suspend fun sync()
}
