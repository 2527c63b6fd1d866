/*
 * Serves a cache miss for SIM usage by reading the SIM rows for the request's filter and turning
 * each row into a SIM item. loadSimUsages picks a paged or a full query, and the handler runs it
 * inside one transaction, then looks up each row's operator, its renewal and, for paged requests,
 * its validity. A CallGuard is created for each event and wrapped in a ConfiguredRaiser for raises
 * made inside the transaction. The guard is completed on every exit path before a result or an
 * error leaves the handler.
 */
package app.db

import arrow.core.nonFatalOrThrow
import app.database.SimItemRecord
import app.cash.sqldelight.async.coroutines.awaitAsList
import app.cash.sqldelight.async.coroutines.awaitAsOneOrNull
import app.database2.getOperatorById
import app.fetch.flow.ConfiguredRaiser
import app.feature.UsageRequest
import app.flow.EventHandler
import app.mapper.toRenewal
import app.mapper.toSimItem
import app.mapper.toSimUsageWithValidity
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.model.ListFilter
import app.cache.CacheMiss
import result.ErrorSignal
import result.NotFoundError
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException

// Loads the stored SIM rows for a filter, one page at a time for paged requests.
suspend fun loadSimUsages(
    database: CalraliaSdkDatabase,
    request: UsageRequest,
    filter: ListFilter,
): List<SimItemRecord> {
    return database.queryUsages(request, filter)
}

/**
 * Picks the query by request type: a Paged request reads one window by limit and offset, and any
 * other request reads every row for the SIM type.
 */
private suspend fun CalraliaSdkDatabase.queryUsages(
    request: UsageRequest,
    filter: ListFilter,
): List<SimItemRecord> {
    return when (request) {
        is UsageRequest.Paged -> {
            // page numbers start at 1; page 0 is read as the first page
            val page = if (request.page == 0) 0 else (request.page - 1)
            regionQueries
                .getBySimTypePaginated(
                    simType = filter.value,
                    limit = request.limit.toLong(),
                    offset = (request.limit * page).toLong(),
                )
                .awaitAsList()
        }

        else -> {
            regionQueries
                .getBySimType(filter.value)
                .awaitAsList()
        }
    }
}

// Builds one SIM item per stored row with its operator and renewal, adding the validity for paged requests.
// Raises NotFoundError when an operator is missing or no row was found.
fun createSimUsageHandler(database: CalraliaSdkDatabase): EventHandler {
    return EventHandler { raiser, event ->
        try {
            // The casts expect a cache miss that carries a UsageRequest; any other event fails
            // here and is caught by the outermost catch.
            val request = (event as CacheMiss).request as UsageRequest
            // A fresh guard is made for each event; complete() is called on success and on each
            // inner catch path before the handler leaves.
            val callGuard = CallGuard(false)
            try {
                // Raises for missing data inside the transaction go through this guard-bound
                // raiser rather than the plain one.
                val emptyCardsSignal = ConfiguredRaiser(callGuard, raiser)
                // All per-row reads run in one transaction, so rows, operators, renewals and
                // validity are read together; the lambda's value becomes records.
                val records = database.regionQueries.transactionWithResult {
                    val filter = request.filter
                    val simItems = loadSimUsages(database, request, filter)
                    buildList {
                        for (simItem in simItems) {
                            // operatorId is widened to Long for the lookup. A row with no matching
                            // operator raises NotFoundError instead of yielding an item.
                            val operator = getOperatorById(database, simItem.operatorId.toLong())
                                ?: run {
                                    emptyCardsSignal.raiseError(NotFoundError)
                                }

                            // A missing renewal is allowed and simply leaves the item's renewal
                            // null.
                            val ranking = database
                                .rankingQueries
                                .getRenewalById(simItem.simItemId, "SimItemDBO")
                                .awaitAsOneOrNull()
                                ?.toRenewal()

                            // Validity is read only for paged requests; other requests build their
                            // items with null validity.
                            val simUsageWithValidity = if (request is UsageRequest.Paged) {
                                database.settingsQueries
                                    .getSimUsage(simItem.simItemId)
                                    .awaitAsOneOrNull()
                                    ?.toSimUsageWithValidity()
                            } else {
                                null
                            }

                            // No package data is loaded here, so each item gets an empty package
                            // list.
                            add(
                                simItem.toSimItem(
                                    operator = operator,
                                    renewal = ranking,
                                    validity = simUsageWithValidity,
                                    packagesInfo = emptyList(),
                                )
                            )
                        }
                    }
                        .takeIf { it.isNotEmpty() }
                        ?: return@transactionWithResult run {
                            // An empty result, such as a filter with no rows or a page past the
                            // end, raises NotFoundError instead of returning an empty list. The
                            // labelled return leaves the transaction lambda with that raise's
                            // value.
                            emptyCardsSignal.raiseError(NotFoundError)
                        }
                }
                // The guard is completed only after the transaction has returned its value.
                callGuard.complete()
                records
            } catch (ex: ResourceException) {
                // The guard is completed before ErrorMapper sees the exception. Whatever map
                // returns, this path then raises NotFoundError.
                callGuard.complete()
                // rethrows when the exception was not raised through this guard
                ErrorMapper.map(ex, callGuard)
                raiser.raiseError(NotFoundError)
            } catch (e: Throwable) {
                callGuard.complete()
                // Non-fatal failures inside the guarded block are wrapped in ErrorSignal once the
                // guard is completed.
                raiser.raiseError(ErrorSignal(e.nonFatalOrThrow()))
            }

        } catch (e: Throwable) {
            // This also catches a failed cast of the event or request, which happens before any
            // guard exists.
            raiser.raiseError(ErrorSignal(e.nonFatalOrThrow()))
        }
    }
}
