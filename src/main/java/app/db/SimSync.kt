/*
 * Stores a batch of SIM items from a cache hit in the local SQLDelight database. The handler built
 * by transaction takes the list and writes everything inside one regionQueries transaction. For
 * each item, in order, it writes the item row, the operator and its related tables, the usage when
 * present, and the renewal. The handler returns the same list. A ResourceException is raised as
 * NotFoundError, and any other non-fatal throwable is wrapped in ErrorSignal.
 */
package app.db

import arrow.core.nonFatalOrThrow
import app.database.RenewalDBO
import app.database.SimItemRecord
import app.database.SimUsageDBO
import app.cache.CacheHit
import app.database2.insertCountryOperators
import app.database2.insertOperator
import app.database2.insertOperatorImage
import app.database2.insertOperatorNetworks
import app.database2.insertOperatorPhones
import app.database2.insertOperatorRegion
import app.feature.UsageRequest
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.SimItem
import com.calralia.sdk.model.SimUsageWithValidity
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import result.ApiError
import result.DataEmpty
import result.ErrorSignal
import result.NotFoundError

/**
 * Public entry to the private insertSimItem; global is the item's index within the current batch.
 */
suspend fun syncSimItem(database: CalraliaSdkDatabase, item: SimItem, request: UsageRequest, global: Int){
    insertSimItem(database = database, item = item, request = request, global = global)
}

/**
 * The related image, network, phone and region rows are written first. The country-operator ids
 * are then linked to this operator, and the operator row itself goes last, receiving those same
 * ids as its regions.
 */
suspend fun syncOperator(database: CalraliaSdkDatabase, operator: Operator){
    insertOperatorImage(database = database, operator = operator)
    insertOperatorNetworks(database = database, operator = operator)
    insertOperatorPhones(database = database, operator = operator)
    insertOperatorRegion(database = database, operator = operator)
    val operatorIds = insertCountryOperators(database = database, operator = operator)
    // One insertOperatorCountry row per id returned above, each pairing this operator's id with
    // that id; an empty id list writes no link rows.
    database.simItemQueries.transaction {
        operatorIds.forEach {
            database.simItemQueries.insertOperatorCountry(operator.id.toLong(), it)
        }
    }
    insertOperator(database = database, operator = operator, regions = operatorIds)
}

// Returns null when the item has no renewal to store
suspend fun insertRenewal(database: CalraliaSdkDatabase, item: SimItem) =
    item.renewal?.let {
        // object_table names the owning table, so the row is tied to the SIM item by object_id
        // plus the "SimItemDBO" tag.
        database.rankingQueries.insertOrReplace(RenewalDBO(
            object_id = item.id,
            object_table = "SimItemDBO",
            status = it.status,
            validity = it.validity,
            price = it.price,
            data_ = it.data,
            voice = it.voice,
            text = it.text,
            isUnlimited = it.isUnlimited,
            isUnlimitedText = it.isUnlimitedText,
            isUnlimitedVoice = it.isUnlimitedVoice
        ))
    }

private suspend fun insertSimItem(database: CalraliaSdkDatabase,
                                  item: SimItem,
                                  request: UsageRequest,
                                  global: Int
){
    // global_cursor places the item across pages. With page size 20, page 2 and batch index 3 it
    // is 20*2+3 = 43. A request for the whole list keeps only the batch index.
    database.regionQueries.insertSimItem(SimItemRecord(
        simItemId = item.id,
        simType = request.filter.value,
        iccid = item.iccid,
        isArchived = item.isArchived,
        operatorId = item.operator.id,
        hasNotificationSupport = item.hasNotificationSupport,
        hasWellaNix = item.hasWellaNix,
        msisdn = item.msisdn,
        label = item.label,
        isFreemium = item.isFreemium,
        postKycPackageId = item.postKycPackageId,
        kycStatus = item.kycStatus,
        orderId = item.orderId,
        sortId = when(request){
            is UsageRequest.Paged -> request.limit*request.page + global
            is UsageRequest.All -> global
        },
        isInstalled = item.isInstalled
    ))
}

suspend fun insertUsage(database: CalraliaSdkDatabase, validity: SimUsageWithValidity){
    // Copies every field of the usage one-to-one into SimUsageDBO, keyed by the usage's own id,
    // not the SIM item's id.
    database.settingsQueries.insert(SimUsageDBO(
        id = validity.id,
        remaining = validity.remaining,
        total = validity.total,
        expiredAt = validity.expiredAt,
        isUnlimited = validity.isUnlimited,
        isUnlimitedText = validity.isUnlimitedText,
        isUnlimitedVoice = validity.isUnlimitedVoice,
        status = validity.status,
        updated = validity.updated,
        text = validity.text,
        voice = validity.voice,
        totalText = validity.totalText,
        totalVoice = validity.totalVoice,
        validity = validity.validity,
        days = validity.days
    ))
}

fun transaction(database: CalraliaSdkDatabase): EventHandler = object : EventHandler {
    override suspend fun handle(
        config: ConfiguredRaiser,
        command: Any?
    ): List<SimItem> {
        // This cast runs before the try, so a command that is not a CacheHit holding a
        // UsageRequest fails here without being mapped to NotFoundError or ErrorSignal.
        val request = (command as CacheHit).request as UsageRequest
        @Suppress("UNCHECKED_CAST")
        val data = command.value as List<SimItem>? ?: config.raiseError(DataEmpty.INSTANCE)
        val guard = CallGuard(false)
        try {
            val pipeline = ConfiguredRaiser(guard, config)

            database.regionQueries.transaction {
                // The list position becomes global, so with a paged request of limit 20 on page 1,
                // the item at index 5 gets sortId 25.
                data.forEachIndexed { index, item ->
                    syncSimItem(database = database, item = item, request = request, global = index)
                    syncOperator(database = database, operator = item.operator)
                    // Usage is optional per item; items without it still get their item, operator
                    // and renewal rows.
                    item.usageWithValidity?.let {
                        insertUsage(database = database, validity = it)
                    }
                    insertRenewal(database = database, item = item)
                }
            }
            // The guard is completed on the success path and in both catch branches before
            // leaving.
            guard.complete()
            return data
        } catch (e: ResourceException) {
            guard.complete()
            val error = ErrorMapper.map(e, guard)
            // Any ResourceException from the writes is reported to the caller as NotFoundError.
            config.raiseError(NotFoundError)
        }catch (e: Throwable){
            guard.complete()
            // nonFatalOrThrow rethrows fatal throwables such as cancellation; only non-fatal ones
            // are wrapped in ErrorSignal.
            config.raiseError(ErrorSignal(e.nonFatalOrThrow()))
        }
    }
}
