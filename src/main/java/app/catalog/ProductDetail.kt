/*
 * Bundles one eSIM product's country, images, compatibility flag, networks, plan details and
 * country count in one immutable value; esimType defaults to LOCAL when omitted, and
 * firstPackageId may be null.
 */
package app.catalog

import kotlinx.collections.immutable.ImmutableList
import com.calralia.common.io.model.EsimType
import com.calralia.evrerel.screen.PlanDetailsItem
import com.calralia.sdk.model.Network

data class ProductDetail(
    val operatorId: Int,
    val countryName: String,
    val esimName: String,
    val countryFlagUrl: String,
    val esimImageUrl: String,
    val isEsimCompatible: Boolean,
    val networkItems: ImmutableList<Network>,
    val planDetails: ImmutableList<String>,
    val planDetailsItems: ImmutableList<PlanDetailsItem>,
    val esimType: EsimType = EsimType.LOCAL,
    val firstPackageId: Int?,
    val countryCount: Int
)
