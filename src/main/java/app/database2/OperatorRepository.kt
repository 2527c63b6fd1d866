package app.database2

import app.db.CountryOperatorWriter
import app.mapper.CountryOperatorMapper
import app.mapper.ImageMapper
import app.mapper.NetworkMapper
import app.mapper.OperatorMapper
import app.mapper.PhonesMapper
import app.mapper.RegionMapper
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.model.CountryOperator
import com.calralia.sdk.model.Operator
import kotlinx.datetime.Clock

suspend fun getOperatorById(database: CalraliaSdkDatabase, id: Long): Operator? {
    // All reads run in one transaction, so the operator and its child rows come from one
    // consistent snapshot.
    return database.simItemQueries.transactionWithResult {
        val operator = database.simItemQueries.queryOperatorById(id).executeAsOneOrNull()
        if (operator != null) {
            // Images, networks and regions are keyed by owner id plus a table-name tag, so the
            // same numeric id can own rows under "OperatorDBO", "CountryOperatorDBO" and
            // "RegionDBO" without clashing.
            val operatorImage = database.firebaseTokenQueries.getImageById(operator.id.toInt(), "OperatorDBO")
                .executeAsOneOrNull()?.let { ImageMapper.toImage(it) }
            val countryOperators = database.queries.selectCountryOperatorsByOperatorId(operator.id).executeAsList().map { item ->
                val countryOperatorImage = database.firebaseTokenQueries.getImageById(item.id.toInt(), "CountryOperatorDBO")
                    .executeAsOneOrNull()?.let { ImageMapper.toImage(it) }
                val networks = database.renewalQueries.selectNetworksByObjectId(item.id, "CountryOperatorDBO").executeAsList().map {
                    NetworkMapper.toNetwork(it)
                }

                CountryOperatorMapper.toCountryOperator(item, countryOperatorImage, networks)
            }

            // A default country is set only when the operator has exactly one country operator.
            // With zero or several it is null.
            val defaultCountry = if (countryOperators.size == 1) countryOperators.first() else null
            val phones = database.customerQueries.selectPhoneMapped(operator.id).executeAsOneOrNull()?.let { PhonesMapper.toPhones(it) }

            val networks = database.renewalQueries.selectNetworksByObjectId(operator.id, "OperatorDBO")
                .executeAsList().map { NetworkMapper.toNetwork(it) }
            // The operator's region row is looked up by the operator id under the "OperatorDBO"
            // tag. Its image is then looked up under "RegionDBO" by the stored regionId, and stays
            // null when regionId is null.
            val region = database.regionQueries.selectRegionByObjectId(operator.id.toInt(), "OperatorDBO").executeAsOneOrNull()
                ?.let { regionDbo ->
                    val regionImage = regionDbo.regionId
                        ?.let { regionId -> database.firebaseTokenQueries.getImageById(regionId, "RegionDBO") }
                        ?.executeAsOneOrNull()
                        ?.let { imageDbo -> ImageMapper.toImage(imageDbo) }
                    RegionMapper.toRegion(regionDbo, regionImage)
                }
            return@transactionWithResult OperatorMapper.toOperator(
                operatorDBO = operator,
                operatorImage = operatorImage,
                countryOperators = countryOperators,
                defaultCountry = defaultCountry,
                phones = phones,
                networks = networks,
                region = region
            )
        }
        // Reached only when no operator row has this id.
        return@transactionWithResult null
    }
}

suspend fun insertOperator(database: CalraliaSdkDatabase, operator: Operator, regions: List<Long>) {
    // Only the first region id is stored. An empty list stores a null regionId.
    val regionId = regions.firstOrNull()
    database.simItemQueries.insertOperator(
        id = operator.id.toLong(),
        title = operator.title,
        style = operator.operatorStyle,
        gradientStart = operator.gradientStart,
        gradientEnd = operator.gradientEnd,
        type = operator.type,
        groupBy = operator.groupBy,
        regionId = regionId,
        kycVerify = operator.kycVerify,
        kycAddrRequired = operator.kycAddrRequired,
        isPrepaid = operator.isPrepaid,
        planType = operator.planType,
        activationPolicy = operator.activationPolicy,
        isKycVerify = operator.isOperatorKyc,
        otherInfo = operator.otherInfo,
        isRoaming = operator.isDataRoaming,
        apnType = operator.apnType,
        apnValue = operator.apnValue,
        insertedAt = Clock.System.now().toEpochMilliseconds(),
        featuresJson = operator.features,
        legalName = operator.operatorLegalName,
        kycType = operator.kycType,
        kycExpiryDuration = operator.kycExpiryDuration,
        kycRestriction = operator.kycRestriction,
        isMultiPackage = operator.isMultiPackage,
        kycProviderId = operator.kycProviderId,
        isRechargeability = operator.isRechargeability,
        kycOneTime = operator.kycOneTime,
        isRouting = operator.isRouting,
        kycProvider = operator.kycProvider,
        countries = operator.countries,
    )
}

// Returns null when the operator has no phones.
suspend fun insertOperatorPhones(database: CalraliaSdkDatabase, operator: Operator): Unit? {
    // Phones are optional. Nothing is written and null is returned when they are absent.
    val phones = operator.phones ?: return null

    return database.customerQueries.transactionWithResult {
        database.customerQueries.insertPhone(
            msisdnNumber = phones.msisdnNumber,
            msisdnMessage = phones.msisdnMessage,
            usageNumber = phones.usageNumber,
            usageEmail = phones.usageEmail,
            usageMessage = phones.usageMessage,
            msisdnType = phones.msisdnType,
            usageType = phones.usageType,
            operatorDBOId = operator.id.toLong(),
        )
    }
}

/**
 * Operator networks are written under the "OperatorDBO" tag, which getOperatorById uses to read
 * them back. An empty list writes nothing.
 */
suspend fun insertOperatorNetworks(database: CalraliaSdkDatabase, operator: Operator) {
    database.renewalQueries.transaction {
        operator.networks.forEach { network ->
            database.renewalQueries.insertNetwork(
                name = network.network,
                type = network.rawServiceType,
                label = network.status,
                objectId = operator.id.toLong(),
                tableName = "OperatorDBO",
            )
        }
    }
}

suspend fun insertOperatorRegion(database: CalraliaSdkDatabase, operator: Operator) {
    val region = operator.region ?: return

    // The region row stores the tag "OperatorDBO" in objectId. getOperatorById reads it back by
    // the operator id and that same tag.
    database.regionQueries.transactionWithResult {
        database.regionQueries.insertRegion(
            selfId = region.id,
            objectId = "OperatorDBO",
            regionId = operator.region?.id,
            name = region.name,
            orders = region.order,
            slug = region.slug,
        )
    }

    // The region image is keyed by operator.regionId, not region.id. It is skipped when either
    // value is null.
    val regionImage = region.image
    val regionId = operator.regionId
    if (regionImage != null && regionId != null) {
        database.firebaseTokenQueries.insertImage(regionImage.url, regionId, "RegionDBO")
    }
}

suspend fun insertOperatorImage(database: CalraliaSdkDatabase, operator: Operator) {
    val operatorImage = operator.image ?: return
    database.firebaseTokenQueries.transactionWithResult {
        database.firebaseTokenQueries.insertImage(
            path = operatorImage.url,
            type = "OperatorDBO",
            id = operator.id,
        )
    }
}

// Returns the ids of the inserted country operators.
suspend fun insertCountryOperators(database: CalraliaSdkDatabase, operator: Operator): List<Long> {
    // Image, networks and country-operator row are written together for each entry inside one
    // transaction. The returned ids keep the order of operator.country, and an empty list returns
    // an empty list.
    return database.queries.transactionWithResult {
        operator.country.map { countryOperator ->
            insertCountryOperatorImage(database, countryOperator)
            insertCountryOperatorNetworks(database, countryOperator)
            CountryOperatorWriter.write(database.queries, countryOperator)
            countryOperator.id.toLong()
        }
    }
}

private suspend fun insertCountryOperatorImage(database: CalraliaSdkDatabase, countryOperator: CountryOperator) {
    val countryOperatorImage = countryOperator.image
    if (countryOperatorImage != null) {
        database.firebaseTokenQueries.insertImage(
            path = countryOperatorImage.url,
            type = "CountryOperatorDBO",
            id = countryOperator.id,
        )
    }
}

private suspend fun insertCountryOperatorNetworks(database: CalraliaSdkDatabase, countryOperator: CountryOperator) {
    // A null networks list writes nothing for this country operator.
    countryOperator.networks?.forEach { network ->
        database.renewalQueries.insertNetwork(
            name = network.network,
            type = network.rawServiceType,
            label = network.status,
            objectId = countryOperator.id.toLong(),
            tableName = "CountryOperatorDBO",
        )
    }
}
