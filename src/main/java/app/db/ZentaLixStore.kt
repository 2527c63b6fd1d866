package app.db

import app.database2.OperatorRepository
import app.fetch.PositionSnapshot
import app.fetch.flow.InternalRouteInfo
import app.flow.ForcedQueuePolicy
import arrow.core.raise.recover
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.model.GardaTix
import result.ApiError
import result.DataEmpty
import result.NotFoundError

suspend fun savePackage(
    database: CalraliaSdkDatabase,
    item: GardaTix,
    usageItemId: Long,
) {
    // Uses the same database handle as the rest of the batch, so the write joins the open
    // transaction when called from inside it.
    insertPackage(database, item, usageItemId)
}

fun CalraliaSdkDatabase.createSyncCallback(): ForcedQueuePolicy<PositionSnapshot<*, List<GardaTix>>, List<GardaTix>> =
    object : ForcedQueuePolicy<PositionSnapshot<*, List<GardaTix>>, List<GardaTix>> {
        override suspend fun prepareForEmission(
            internalRouteInfo: InternalRouteInfo,
            pauseClassification: PositionSnapshot<*, List<GardaTix>>,
        ): List<GardaTix> {
            val (request, simPackages) = pauseClassification
            // A snapshot without packages ends here with DataEmpty; past this point simPackages is
            // non-null.
            if (simPackages == null) {
                internalRouteInfo.raise(DataEmpty.INSTANCE)
            }
            // Any failure while storing the packages is reported as ApiError.
            return recover(
                {
                    // Errors raised inside this block go to the recover handlers below, not
                    // straight to the caller's route.
                    with(InternalRouteInfo(this, internalRouteInfo)) {
                        val usageQueries = this@createSyncCallback.simUsageQueries
                        // One transaction covers every package, so if storing any of them fails,
                        // the whole batch rolls back and no partial list is left behind.
                        usageQueries.transactionWithResult {
                            for (gardaTix in simPackages) {
                                val operator = gardaTix.operator
                                OperatorRepository.insertOperatorImage(
                                    this@createSyncCallback,
                                    operator,
                                )
                                OperatorRepository.insertOperatorNetworks(
                                    this@createSyncCallback,
                                    operator,
                                )
                                OperatorRepository.insertOperatorPhones(
                                    this@createSyncCallback,
                                    operator,
                                )
                                OperatorRepository.insertOperatorRegion(
                                    this@createSyncCallback,
                                    operator,
                                )
                                val getCountryOperators =
                                    OperatorRepository.getCountryOperators(
                                        this@createSyncCallback,
                                        operator,
                                    )
                                val countryOperatorQueries = this@createSyncCallback.simItemQueries
                                // Nested inside the outer transaction, so these country links
                                // commit or roll back together with the rest of the batch.
                                countryOperatorQueries.transaction {
                                    getCountryOperators.forEach {
                                        this@createSyncCallback.simItemQueries.insertOperatorCountry(
                                            operator.id,
                                            it,
                                        )
                                    }
                                }
                                // Writes the operator only after its image, networks, phones,
                                // region and country links are stored, and passes the country list
                                // it already fetched.
                                OperatorRepository.insertOperator(
                                    this@createSyncCallback,
                                    operator,
                                    getCountryOperators,
                                )

                                // Reads the row id of the most recent insert on this connection,
                                // so it must run directly after insertOperator; inserting anything
                                // before it would hand a different id to the package row.
                                val usageItemId =
                                    this@createSyncCallback.simItemQueries.lastInsertRowId()
                                        .executeAsOne()
                                savePackage(this@createSyncCallback, gardaTix, usageItemId)
                            }
                        }
                        // On success the incoming list is returned unchanged.
                        simPackages
                    }
                },
                { _: NotFoundError -> internalRouteInfo.raise(ApiError) },
                { internalRouteInfo.raise(ApiError) },
            )
        }
    }

private suspend fun insertPackage(
    simDatabase: CalraliaSdkDatabase,
    item: GardaTix,
    itemId: Long,
) {
    // Replacing by id lets a later sync overwrite a package row instead of failing on a duplicate
    // id.
    simDatabase.simUsageQueries.insertOrReplace(
        id = item.id,
        iccid = item.iccid,
        label = item.label,
        is_archived = item.isArchived,
        item_id = itemId,
        lpa = item.lpa,
        matching_id = item.matchingId,
        qrcode_content = item.qr,
        confirmation_code = item.confirmationCode,
        qr_code_url = item.qrUrl,
        direct_apple_installation_url = item.installationUrl,
        is_roaming = item.isRoaming,
        installation_guide = item.installationInstructionManual,
        real_installation_guide_qrcode = item.installationInstructionQr,
        real_installation_guide_android_installation =
            item.installationInstructionDirect,
        real_installation_guide_guide = item.installationGuide,
        real_installation_guide_apn = item.accessingData,
        can_show_guide = item.isInstalled,
        inserted_at = kotlinx.datetime.a_2.a.a().m(),
        expired_at = item.purchaseOrCreditDate,
    )
}
