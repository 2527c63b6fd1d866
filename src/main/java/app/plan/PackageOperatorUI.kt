/*
 * Carries one operator package as a single data class value: the country or region it serves,
 * operator identity and images, plan, activation and APN settings, KYC rules and agreement type,
 * phones, networks and roaming, legal and privacy details, and the ProductPlan holding package
 * sections.
 */
package app.plan

import app.catalog.ProductPlan
import com.calralia.sdk.model.CountryOperator
import com.calralia.sdk.model.Image
import com.calralia.sdk.model.KycAgreementType
import com.calralia.sdk.model.Network
import com.calralia.sdk.model.Phones
import com.calralia.sdk.model.Region

/**
 * No field has a default, so every construction must name all of them; equals and copy cover every
 * field, packageSections included.
 */
data class PackageOperatorUI(
    val slug: String?,
    val countryRegionId: Int,
    val countryRegionTitle: String,
    val countryFlagImage: Image?,
    val operatorId: Int,
    val operatorTitle: String,
    val type: String,
    val info: List<String>,
    val operatorImage: Image?,
    val country: List<CountryOperator?>,
    val singleCountry: CountryOperator?,
    val isKycVerify: Int,
    val isPrepaid: Boolean,
    val isMultiPackage: Boolean,
    val phones: Phones?,
    val rawPlanType: String,
    val activationPolicy: String,
    val rechargeability: Boolean,
    val otherInfo: String?,
    val networks: List<Network>,
    val dataRoaming: Boolean,
    val rawApnType: String?,
    val apnSingle: String?,
    val kycExpiryDuration: Int?,
    val kycRestriction: String?,
    val isKycOneTime: Boolean,
    val isOperatorKyc: Boolean,
    val regionSlug: String?,
    val region: Region?,
    val regionId: Int?,
    val firstPackageId: Int?,
    val kycType: KycAgreementType?,
    val operatorLegalName: String?,
    val privacyPolicyUrl: String?,
    val isRouting: Boolean?,
    val kycAddRequired: Boolean,
    val packageSections: ProductPlan
)
