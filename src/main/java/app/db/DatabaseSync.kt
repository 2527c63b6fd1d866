/*
 * Stores a SimItem taken from a cache hit in the local database and hands the same item back to
 * the event flow. The handler from toSyncFlow checks the input and then runs a single
 * regionQueries transaction. That transaction writes the SIM row, its operator, usage and renewal,
 * and then calls syncSimItemInternal. That function writes one package-info row per entry and
 * passes each attached package to syncPackageInternal, which writes the package and its
 * promotions. Child rows point back to their parent through an object id plus a table-name string.
 */
package app.db

import arrow.core.raise.recover
import app.cache.CacheHit
import app.cash.sqldelight.async.coroutines.awaitAsOneOrNull
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PackageInfo
import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.SimItem
import app.database.PackageInfoDBO
import app.database.PackageRecord
import app.database.PromotionRecord
import app.database.SimItemRecord
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import result.ApiError
import result.DataEmpty
import result.ErrorSignal
import result.NotFoundError

/**
 * Links the package row to the info that carried it through objectId = info.id. Nested values are
 * flattened: a null operator or freemium leaves operatorId, freemiumShareLink and isFreemium null.
 */
private suspend fun syncPackageInternal(database: CalraliaSdkDatabase, p: Package, info: PackageInfo) {
    val packageDBO = PackageRecord(
        packageId = p.id,
        objectId = info.id,
        objectTable = "PackageInfoDBO",
        slug = p.slug,
        type = p.type,
        price = p.price,
        amount = p.amount,
        day = p.day,
        unlimited = p.unlimited,
        isUnlimitedText = p.isUnlimitedText,
        isUnlimitedVoice = p.isUnlimitedVoice,
        trafficPolicy = p.trafficPolicy,
        activation = p.activation,
        orderId = p.order,
        isActive = p.isActive,
        isExpired = p.isExpired,
        remaining = p.remaining,
        expiredAt = p.expiredAt,
        title = p.title,
        data = p.data,
        note = p.note,
        shortInfo = p.shortInfo,
        operatorId = p.operator?.id,
        canActivate = p.canActivate,
        zentaLixId = p.zentaLixId,
        status = p.status,
        isStock = p.isStock,
        callingCredit = p.callingCredit,
        fairUsagePolicy = p.fairUsagePolicy,
        voice = p.voice,
        text = p.text,
        freemiumShareLink = p.freemium?.shareLink,
        isFreemium = p.freemium?.isFreemium,
        validity = p.validity,
        isPopular = p.isPopular
    )

    // Insert into the main Package table
    database.packageQueries.insert(packageDBO)

    // Runs after the package insert and keys each promotion by p.id. An empty promotion list
    // writes only the package row.
    p.promotions.forEach { promo ->
        database.referralQueries.insertPromotion(
            PromotionRecord(
                promotionId = promo.id,
                name = promo.name,
                currency = promo.currency,
                discount = promo.discount,
                status = promo.status,
                startDate = promo.startDate,
                endDate = promo.endDate,
                packageId = p.id,
                price = promo.price
            )
        )
    }
}

/**
 * For each package info, writes a row owned by the SIM and then, if a package is attached, that
 * package. An info with a null pack gets packageId null and no package row. An empty packagesInfo
 * writes nothing here.
 */
private suspend fun syncSimItemInternal(database: CalraliaSdkDatabase, item: SimItem) {
    item.packagesInfo.forEach { info ->
        // Insert into the PackageInfo table
        database.packageInfoQueries.insert(
            PackageInfoDBO(
                id = info.id,
                object_id = item.id,
                object_table = "SimItemDBO",
                remaining = info.remaining,
                remainingVoice = info.remainingVoice,
                remainingText = info.remainingText,
                status = info.status,
                expiredAt = info.expiredAt,
                canActivate = info.canActivate,
                isExpired = info.isExpired,
                activateUntil = info.activateUntil,
                graceDate = info.graceDate,
                packageId = info.pack?.id
            )
        )

        // The info is passed along so the package row can point back to it.
        info.pack?.let { syncPackageInternal(database, it, info) }
    }
}

fun CalraliaSdkDatabase.toSyncFlow(): EventHandler =
    object : EventHandler {
        // The input must be a CacheHit, and a different type throws ClassCastException before
        // recover is reached. A null value raises DataEmpty, which must not return because item is
        // then used as non-null.
        override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): SimItem {
            val database = this@toSyncFlow
            val (request, value) = input as CacheHit
            val item = value as SimItem?
            if (item == null) {
                raiser.raise(DataEmpty.INSTANCE)
            }

            // Raised errors become NotFoundError, other failures are wrapped in ErrorSignal
            return recover({
                with(ConfiguredRaiser(this, raiser)) {
                    // All writes share one transaction, so an exception partway through rolls back
                    // the SIM row and everything written with it.
                    database.regionQueries.transaction {
                        // Get existing data to preserve fields not in the API response
                        val existingItem = database.regionQueries.getSortIdAndSimType(item.id).awaitAsOneOrNull()
                        // A SIM seen for the first time gets no sort id and the "all" sim type.
                        val previousSimType = existingItem?.simType ?: ListFilter.All.value
                        // Both values come from the stored row. For example, a stored sortId 3 and
                        // simType X are written back unchanged, while every other column takes the
                        // fresh item's values.
                        val currentSortId = existingItem?.sortId

                        database.regionQueries.insertSimItem(
                            SimItemRecord(
                                simItemId = item.id,
                                sortId = currentSortId,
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
                                simType = previousSimType,
                                isInstalled = item.isInstalled
                            )
                        )
                        // Also insert the operator
                        item.operator.let { syncOperator(database, it) }

                        // Usage is written only when the item carries it, and a null value skips
                        // it.
                        item.usageWithValidity?.let {
                            insertUsage(database, it)
                        }
                        // Unlike usage, a renewal write happens for every item.
                        insertRenewal(database, item)
                        // Pass the whole SimItem object to the sync function
                        syncSimItemInternal(database, item)
                    }
                    // On success the handler returns the item it just stored.
                    item
                }
            }, { _: ApiError ->
                raiser.raise(NotFoundError)
            }) {
                // Handles thrown exceptions, as opposed to raised ApiErrors.
                raiser.raise(ErrorSignal(it))
            }
        }
    }
