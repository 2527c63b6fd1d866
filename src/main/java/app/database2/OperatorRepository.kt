/*
 * Stores an Operator and its related rows across several SQLDelight query groups, and rebuilds it
 * with getOperatorById. Images, networks and regions live in shared tables keyed by an object id
 * plus a table tag string ("OperatorDBO", "CountryOperatorDBO" or "RegionDBO"). The insert
 * functions write these keys and getOperatorById reads them back with the same id and tag pairs.
 * Each insert function stands alone, so an operator is only fully readable once its row and each
 * of its related pieces have been inserted.
 */
package app.database2

import app.cash.sqldelight.async.coroutines.awaitAsList
import app.cash.sqldelight.async.coroutines.awaitAsOneOrNull
import app.db.saveOperator
import app.mapper.toCountryOperator
import app.mapper.toImage
import app.mapper.toNetwork
import app.mapper.toOperator
import app.mapper.toPhones
import app.mapper.toRegion
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.model.CountryOperator
import com.calralia.sdk.model.Operator
import kotlinx.datetime.Clock

/**
 * Runs every read inside one transaction opened through simItemQueries and yields null when no
 * operator row matches id; related rows that are missing come back as null or as empty lists.
 */
suspend fun getOperatorById(database: CalraliaSdkDatabase, id: Long): Operator? {
    return database.simItemQueries.transactionWithResult {
        val operator = database.simItemQueries.queryOperatorById(id).awaitAsOneOrNull()
        if (operator != null) {
            // The image table takes an Int id, so the Long operator id is converted before looking
            // up the row tagged "OperatorDBO"; no row gives a null image.
            val operatorImage = database.firebaseTokenQueries.getImageById(operator.id.toInt(), "OperatorDBO")
                .awaitAsOneOrNull()?.toImage()
            // Each country operator row gets its own image and network list, both keyed by that
            // row's id and the "CountryOperatorDBO" tag, the same keys insertCountryOperators
            // writes.
            val countryOperators = database.queries.selectCountryOperatorsByOperatorId(operator.id).awaitAsList().map { item ->
                val countryOperatorImage = database.firebaseTokenQueries.getImageById(item.id.toInt(), "CountryOperatorDBO")
                    .awaitAsOneOrNull()?.toImage()
                val networks = database.renewalQueries.selectNetworksByObjectId(item.id, "CountryOperatorDBO").awaitAsList().map {
                    it.toNetwork()
                }

                item.toCountryOperator(countryOperatorImage, networks)
            }

            // A default country exists only when there is exactly one country operator: with one
            // row it is that row, while with zero or two rows it is null.
            val defaultCountry = if (countryOperators.size == 1) countryOperators.first() else null
            // Phones are read by operator id, matching the operatorId that insertOperatorPhones
            // stores; no row gives null.
            val phones = database.promotionQueries.selectPhone(operator.id).awaitAsOneOrNull()?.toPhones()

            val networks = database.renewalQueries.selectNetworksByObjectId(operator.id, "OperatorDBO")
                .awaitAsList().map { it.toNetwork() }
            // The region row is keyed by the operator id and "OperatorDBO". Its image is looked up
            // only when the row has a regionId, under "RegionDBO", which is where
            // insertOperatorRegion puts it.
            val region = database.customerQueries.selectRegionsByObjectId(operator.id.toInt(), "OperatorDBO").awaitAsOneOrNull()
                ?.let { regionDbo ->
                    val regionImage = regionDbo.regionId
                        ?.let { regionId -> database.firebaseTokenQueries.getImageById(regionId, "RegionDBO") }
                        ?.awaitAsOneOrNull()
                        ?.toImage()
                    regionDbo.toRegion(regionImage)
                }
            // The single default country found above is passed as the operator argument, alongside
            // the full countries list.
            return@transactionWithResult operator.toOperator(
                image = operatorImage,
                countries = countryOperators,
                operator = defaultCountry,
                phones = phones,
                networks = networks,
                region = region
            )
        }
        return@transactionWithResult null
    }
}

/**
 * Writes only the main operator row and no related rows; lastUpdated is stamped with the current
 * time in epoch milliseconds at the moment of the call.
 */
suspend fun insertOperator(database: CalraliaSdkDatabase, operator: Operator, regions: List<Long>) {
    // Only the first region id is stored (as the single country id). An empty list stores null.
    val regionId = regions.firstOrNull()
    database.simItemQueries.insertOperator(
        id = operator.id.toLong(),
        title = operator.title,
        style = operator.operatorStyle,
        gradientStart = operator.gradientStart,
        gradientEnd = operator.gradientEnd,
        type = operator.type,
        info = operator.info,
        singleCountryId = regionId,
        isKycVerify = operator.isKycVerify.toLong(),
        isPrepaid = operator.isPrepaid,
        isMultiPackage = operator.isMultiPackage,
        planType = operator.rawPlanType,
        activationPolicy = operator.activationPolicy,
        rechargeability = operator.rechargeability,
        otherInfo = operator.otherInfo,
        dataRoaming = operator.dataRoaming,
        apnType = operator.rawApnType,
        apnSingle = operator.apnSingle,
        lastUpdated = Clock.System.now().toEpochMilliseconds(),
        privacyPolicyUrl = operator.privacyPolicyUrl,
        operatorLegalName = operator.operatorLegalName,
        kycType = operator.kycType,
        kycExpiryDuration = operator.kycExpiryDuration,
        kycRestriction = operator.kycRestriction,
        isKycOneTime = operator.isKycOneTime,
        regionSlug = operator.regionSlug,
        isRouting = operator.isRouting,
        isOperatorKyc = operator.isOperatorKyc,
        kycAddrRequired = operator.kycAddrRequired,
        kycProvider = operator.kycProvider,
        group_id = operator.groupBy,
    )
}

// Returns null when the operator has no phones.
suspend fun insertOperatorPhones(database: CalraliaSdkDatabase, operator: Operator): Unit? {
    // An operator without phones returns null before any write; otherwise the Unit result of the
    // insert transaction is returned.
    val phones = operator.phones ?: return null

    return database.promotionQueries.transactionWithResult {
        database.promotionQueries.insertPhone(
            msisdnNumber = phones.msisdnNumber,
            msisdnMessage = phones.msisdnMessage,
            usageNumber = phones.usageNumber,
            usageEmail = phones.usageEmail,
            usageMessage = phones.usageMessage,
            msisdnType = phones.msisdnType,
            usageType = phones.usageType,
            operatorId = operator.id.toLong(),
        )
    }
}

/**
 * All networks are inserted in one transaction, each under the operator id and "OperatorDBO". An
 * empty list opens the transaction but writes nothing.
 */
suspend fun insertOperatorNetworks(database: CalraliaSdkDatabase, operator: Operator) {
    database.renewalQueries.transaction {
        operator.networks.forEach { network ->
            database.renewalQueries.insertNetwork(
                network = network.network,
                serviceType = network.rawServiceType,
                status = network.status,
                objectId = operator.id.toLong(),
                objectTable = "OperatorDBO",
            )
        }
    }
}

suspend fun insertOperatorRegion(database: CalraliaSdkDatabase, operator: Operator) {
    // Without a region, neither the region row nor its image is written.
    val region = operator.region ?: return

    // The region row is stored under the operator id and the tag "OperatorDBO"; getOperatorById
    // reads it back by the same pair.
    database.customerQueries.transactionWithResult {
        database.customerQueries.insertRegion(
            objectId = operator.id,
            objectTable = "OperatorDBO",
            regionId = region.id,
            slug = region.slug,
            regionOrder = region.order,
            title = region.title,
        )
    }

    // The region image is keyed by region.id, the value stored in the region row. It is skipped
    // when either value is null.
    val regionImage = region.image
    // Copying region.id and region.image into locals lets the null checks below smart-cast them to
    // non-null types.
    val regionId = region.id
    if (regionImage != null && regionId != null) {
        database.firebaseTokenQueries.insertImage(regionImage.url, regionId, "RegionDBO")
    }
}

suspend fun insertOperatorImage(database: CalraliaSdkDatabase, operator: Operator) {
    // An operator without an image returns without writing.
    val operatorImage = operator.image ?: return
    database.firebaseTokenQueries.transactionWithResult {
        database.firebaseTokenQueries.insertImage(
            url = operatorImage.url,
            object_id = operator.id,
            object_table = "OperatorDBO",
        )
    }
}

// Returns the ids of the inserted country operators.
suspend fun insertCountryOperators(database: CalraliaSdkDatabase, operator: Operator): List<Long> {
    // Runs in one transaction on queries. For each country operator it writes the image, then the
    // networks, then the row itself through saveOperator. The returned ids follow the order of
    // operator.country, and an empty country list gives an empty list.
    return database.queries.transactionWithResult {
        operator.country.map { countryOperator ->
            insertCountryOperatorImage(database, countryOperator)
            insertCountryOperatorNetworks(database, countryOperator)
            saveOperator(database.queries, countryOperator)
            countryOperator.id.toLong()
        }
    }
}

/**
 * Writes an image row tagged "CountryOperatorDBO" only when the country operator has an image.
 */
private suspend fun insertCountryOperatorImage(database: CalraliaSdkDatabase, countryOperator: CountryOperator) {
    val countryOperatorImage = countryOperator.image
    if (countryOperatorImage != null) {
        database.firebaseTokenQueries.insertImage(
            url = countryOperatorImage.url,
            object_id = countryOperator.id,
            object_table = "CountryOperatorDBO",
        )
    }
}

private suspend fun insertCountryOperatorNetworks(database: CalraliaSdkDatabase, countryOperator: CountryOperator) {
    // The networks list is nullable, and both null and empty write nothing. Each network is tagged
    // "CountryOperatorDBO" so getOperatorById finds it by the country operator id.
    countryOperator.networks?.forEach { network ->
        database.renewalQueries.insertNetwork(
            network = network.network,
            serviceType = network.rawServiceType,
            status = network.status,
            objectId = countryOperator.id.toLong(),
            objectTable = "CountryOperatorDBO",
        )
    }
}
