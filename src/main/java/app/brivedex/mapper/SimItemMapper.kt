/*
 * Derives header and identity values for a SIM from its label and its operator's single country or
 * region. Single-country data is read before region data for title, image, slug and country name.
 */
package app.brivedex.mapper

import app.autorenewal2.BriveDexState.BriveDexUiState.Header as SimStateHeader
import com.calralia.common.io.model.EsimType
import com.calralia.sdk.model.SimItem

/**
 * Title falls back from label to country title to region title, ending in an empty string.
 */
internal fun SimItem.toSimDisplay(): SimStateHeader = SimStateHeader(
    title = this.label ?: this.operator.singleCountry?.title ?: this.operator.region?.title.orEmpty(),
    imageUrl = this.operator.singleCountry?.image?.url ?: this.operator.region?.image?.url,
    simLabel = this.label,
    operator = this.operator,
    esimType = if (this.operator.region != null) {
        EsimType.REGIONAL
    } else {
        EsimType.LOCAL
    }
)


fun SimItem.operatorName(): String? {
    return operator.singleCountry?.slug ?: operator.region?.slug
}

fun SimItem.countryName(): String {
    return this.operator.singleCountry?.title ?: this.operator.region?.title ?: ""
}

fun SimItem.esimTypeCode(): Int {
    // This code is LOCAL whenever a single country is set, regardless of region.
    return if (this.operator.singleCountry != null)
        EsimType.LOCAL.code else EsimType.REGIONAL.code
}
