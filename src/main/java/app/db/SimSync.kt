package app.db

import arrow.core.nonFatalOrThrow
import app.database.RenewalDBO
import app.database.SimItemRecord
import app.database.SimUsageDBO
import app.database2.OperatorRepository
import app.feature.ApiResult
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.SimItem
import com.calralia.sdk.model.SimUsageWithValidity
import result.ApiError
import result.DataEmpty
import result.ErrorSignal
import result.NotFoundError

suspend fun syncSimItem(database: CalraliaSdkDatabase, item: SimItem, response: ApiResult, global: Int){
    insertSimItem(database = database, item = item, response = response, global = global)
}

suspend fun syncOperator(database: CalraliaSdkDatabase, operator: Operator){
    OperatorRepository.insertOperatorImage(database = database, operator = operator)
    OperatorRepository.insertOperatorNetworks(database = database, operator = operator)
    OperatorRepository.insertOperatorPhones(database = database, operator = operator)
    OperatorRepository.insertOperatorRegion(database = database, operator = operator)
    // Country operator ids are read only after the image, network, phone and region rows are
    // written. Each id is then linked to this operator inside one transaction.
    val operatorIds = OperatorRepository.getCountryOperators(database = database, operator = operator)
    database.simItemQueries.transaction {
        operatorIds.forEach {
            database.simItemQueries.insertOperatorCountry(operator.id.toLong(), it.toLong())
        }
    }
    // The operator row is stored last, with the same ids used for the links.
    OperatorRepository.insertOperator(database = database, operator = operator, operatorIds = operatorIds)
}

// Returns null when the item has no renewal to store
suspend fun insertRenewal(database: CalraliaSdkDatabase, item: SimItem) =
    item.renewal?.let {
        database.rankingQueries.insert(RenewalDBO(
            id = item.id,
            sim_id = "SimItemDBO",
            status = it.status,
            type = it.validity,
            price = it.price,
            data = it.data,
            voice = it.voice,
            text = it.text,
            is_unlimited = it.isUnlimited,
            is_unlimited_text = it.isUnlimitedText,
            is_unlimited_voice = it.isUnlimitedVoice
        ))
    }

private suspend fun insertSimItem(database: CalraliaSdkDatabase,
                                  item: SimItem,
                                  response: ApiResult,
                                  global: Int
){
    // global_cursor places the item across pages. With page size 20, page 2 and batch index 3 it
    // is 20*2+3 = 43. An Empty result keeps only the batch index.
    database.regionQueries.insertSimItem(SimItemRecord(
        id = item.id,
        source = response.meta.source,
        iccid = item.iccid,
        is_archived = item.isArchived,
        operator_id = item.operator.id,
        has_notification_support = item.hasNotificationSupport,
        has_direct_install = item.hasWellaNix,
        msisdn = item.msisdn,
        label = item.label,
        is_freemium = item.isFreemium,
        post_kyc_packageId = item.postKycPackageId,
        kyc_status = item.kycStatus,
        order_id = item.orderId,
        global_cursor = when(response){
            is ApiResult.Paged -> response.size*response.page + global
            is ApiResult.Empty -> global
        },
        is_installed = item.isInstalled
    ))
}

suspend fun insertUsage(database: CalraliaSdkDatabase, validity: SimUsageWithValidity){
    database.settingsQueries.insert(record = SimUsageDBO(
        id = validity.id,
        remaining = validity.remaining,
        total = validity.total,
        expired_at = validity.expiredAt,
        is_unlimited = validity.isUnlimited,
        is_unlimited_text = validity.isUnlimitedText,
        is_unlimited_voice = validity.isUnlimitedVoice,
        status = validity.status,
        updated = validity.updated,
        text = validity.text,
        voice = validity.voice,
        total_text = validity.totalText,
        total_voice = validity.totalVoice,
        validity = validity.validity,
        days = validity.days
    ))
}

fun transaction(database: CalraliaSdkDatabase): EventHandler = object : EventHandler {
    override suspend fun handle(
        config: ConfiguredRaiser,
        command: CacheHit
    ): List<SimItem> {
        val response = command.apiResult
        // A null item list raises DataEmpty before any guard exists. An empty list writes nothing
        // and is returned as is.
        val data = command.items ?: config.raiseError(DataEmpty.INSTANCE)
        val guard = CallGuard(false)
        // The guard is released on every exit: success, ResourceException and any other throwable.
        try {
            val pipeline = ConfiguredRaiser(guard, config)

            // Every item of the batch is written inside one transaction, so a failure partway
            // through the list rolls back the whole batch.
            database.regionQueries.transaction {
                // The index within this batch is the offset that global_cursor adds to the page
                // start.
                data.forEachIndexed { index, item ->
                    syncSimItem(database = database, item = item, response = response, global = index)
                    syncOperator(database = database, operator = item.operator)
                    // Usage is stored only when the item carries it.
                    item.usageWithValidity?.let {
                        insertUsage(database = database, validity = it)
                    }
                    insertRenewal(database = database, item = item)
                }
            }
            guard.complete()
            return data
        } catch (e: ResourceException) {
            // A ResourceException is always reported as NotFoundError.
            guard.complete()
            val error = morphism(e, guard) as ApiError
            config.raiseError(NotFoundError)
        }catch (e: Throwable){
            // Any other failure is wrapped and raised as ErrorSignal.
            guard.complete()
            config.raiseError(ErrorSignal(e.nonFatalOrThrow()))
        }
    }
}
