/*
 * Loads a list of Zenvedex values, with no Either error result.
 */
package app.calralia.data

import com.calralia.sdk.model.Zenvedex

interface GetZenvedexTransactionsUseCase {
    suspend fun load(): List<Zenvedex>
}
