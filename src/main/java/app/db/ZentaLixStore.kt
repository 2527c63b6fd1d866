/*
 * Saves a batch of SIM packages from a sync event into the SDK database. The event handler takes
 * the package list out of a CacheHit. Inside one usage-query transaction it writes each package's
 * operator data first: image, networks, phones, region, country links and the operator row. It
 * then stores the package through savePackage and insertPackage, using the id read back from
 * lastInsertRowId. A null list raises DataEmpty, storage errors are mapped by recover, and on
 * success the same list is returned.
 */
package app.db

import app.cache.CacheHit
import app.cash.sqldelight.async.coroutines.awaitAsOne
import app.database2.insertCountryOperators
import app.database2.insertOperator
import app.database2.insertOperatorImage
import app.database2.insertOperatorNetworks
import app.database2.insertOperatorPhones
import app.database2.insertOperatorRegion
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import arrow.core.raise.recover
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.model.GardaTix
import result.ApiError
import result.DataEmpty
import result.ErrorSignal
import result.NotFoundError
import kotlinx.datetime.Clock

/**
 * Stores one package row linked to the given operator row id by forwarding to insertPackage.
 */
suspend fun savePackage(
    database: CalraliaSdkDatabase,
    item: GardaTix,
    usageItemId: Long,
) {
    insertPackage(database, item, usageItemId)
}

/**
 * Each call builds a new handler that does all of its writes against this database.
 */
fun CalraliaSdkDatabase.createSyncCallback(): EventHandler =
    object : EventHandler {
        override suspend fun handle(
            internalRouteInfo: ConfiguredRaiser,
            pauseClassification: Any?,
        ): List<GardaTix> {
            // A pauseClassification that is not a CacheHit throws ClassCastException here, outside
            // recover, so it is not turned into ErrorSignal.
            val (request, simPackages) = pauseClassification as CacheHit
            simPackages as List<GardaTix>?
            if (simPackages == null) {
                // raise does not return, so after this check simPackages is used as non-null; an
                // empty list passes and simply stores nothing.
                internalRouteInfo.raise(DataEmpty.INSTANCE)
            }
            // A raised error while storing the packages is reported as NotFoundError, any other failure as ErrorSignal.
            return recover<ApiError, List<GardaTix>>(
                {
                    // Pairs the recover scope with internalRouteInfo so the insert helpers below
                    // run with a raiser tied to this recover block.
                    with(ConfiguredRaiser(this, internalRouteInfo)) {
                        val usageQueries = this@createSyncCallback.simUsageQueries
                        // All packages share one transaction, so a failure on any package rolls
                        // back the rows already written for earlier packages in this call.
                        usageQueries.transactionWithResult {
                            for (gardaTix in simPackages) {
                                val operator = gardaTix.operator
                                insertOperatorImage(
                                    this@createSyncCallback,
                                    operator,
                                )
                                insertOperatorNetworks(
                                    this@createSyncCallback,
                                    operator,
                                )
                                insertOperatorPhones(
                                    this@createSyncCallback,
                                    operator,
                                )
                                insertOperatorRegion(
                                    this@createSyncCallback,
                                    operator,
                                )
                                // The returned country values are both linked to the operator id
                                // in simItemQueries and passed on to insertOperator.
                                val getCountryOperators =
                                    insertCountryOperators(
                                        this@createSyncCallback,
                                        operator,
                                    )
                                val countryOperatorQueries = this@createSyncCallback.simItemQueries
                                // Opened while the outer transaction is active, so these
                                // operator-country rows commit or roll back together with the
                                // whole batch.
                                countryOperatorQueries.transaction {
                                    getCountryOperators.forEach {
                                        this@createSyncCallback.simItemQueries.insertOperatorCountry(
                                            operator.id.toLong(),
                                            it,
                                        )
                                    }
                                }
                                insertOperator(
                                    this@createSyncCallback,
                                    operator,
                                    getCountryOperators,
                                )

                                // Read right after insertOperator and used as the package's
                                // operatorId, so no other insert may be placed between
                                // insertOperator and this read.
                                val usageItemId =
                                    this@createSyncCallback.simItemQueries.lastInsertRowId()
                                        .awaitAsOne()
                                savePackage(this@createSyncCallback, gardaTix, usageItemId)
                            }
                        }
                        // The result is the input list itself, not rows read back from the
                        // database.
                        simPackages
                    }
                },
                { _: ApiError -> internalRouteInfo.raise(NotFoundError) },
                { internalRouteInfo.raise(ErrorSignal(it)) },
            )
        }
    }

/**
 * Uses insertOrReplace, so saving a package whose id already exists overwrites that row. The
 * installation instruction fields and accessingData are cast unchecked to List<String>?, so lists
 * with other element types are not rejected here.
 */
@Suppress("UNCHECKED_CAST")
private suspend fun insertPackage(
    simDatabase: CalraliaSdkDatabase,
    item: GardaTix,
    itemId: Long,
) {
    // lastUpdated is stamped with the current time in epoch milliseconds at write time, not taken
    // from the package.
    simDatabase.simUsageQueries.insertOrReplace(
        id = item.id.toLong(),
        iccid = item.iccid,
        label = item.label,
        isArchived = item.isArchived,
        operatorId = itemId,
        lpa = item.lpa,
        matchingId = item.matchingId,
        qr = item.qr,
        confirmationCode = item.confirmationCode,
        qrUrl = item.qrUrl,
        installationUrl = item.installationUrl,
        androidWellaNix = item.androidWellaNix,
        installationInstructionManual = item.installationInstructionManual as List<String>?,
        installationInstructionQr = item.installationInstructionQr as List<String>?,
        installationInstructionDirect =
            item.installationInstructionDirect as List<String>?,
        installationGuide = item.installationGuide,
        accessingData = item.accessingData as List<String>?,
        isInstalled = item.isInstalled,
        lastUpdated = Clock.System.now().toEpochMilliseconds(),
        purchaseOrCreditDate = item.purchaseOrCreditDate,
    )
}
