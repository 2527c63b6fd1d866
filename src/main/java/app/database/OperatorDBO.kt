package app.database

import com.calralia.sdk.model.KycAgreementType
import com.calralia.sdk.model.KycProvider
import app.cash.sqldelight.ColumnAdapter

/**
 * Row of the operator table. Adapted columns are info, kycType, kycExpiryDuration and kycProvider,
 * one ColumnAdapter each in OperatorDBOAdapter. isKycVerify is a Long column beside Boolean KYC
 * flags; isRouting is the only nullable Boolean. group_id keeps its column spelling and is
 * non-null.
 */
data class OperatorDBO(
    val id: Long,
    val title: String,
    val style: String,
    val gradientStart: String,
    val gradientEnd: String?,
    val type: String,
    val info: List<String>,
    val singleCountryId: Long?,
    val isKycVerify: Long,
    val isPrepaid: Boolean,
    val isMultiPackage: Boolean,
    val planType: String,
    val activationPolicy: String,
    val rechargeability: Boolean,
    val otherInfo: String?,
    val dataRoaming: Boolean,
    val apnType: String?,
    val apnSingle: String?,
    val lastUpdated: Long,
    val privacyPolicyUrl: String?,
    val operatorLegalName: String?,
    val kycType: KycAgreementType?,
    val kycExpiryDuration: Int?,
    val kycRestriction: String?,
    val isKycOneTime: Boolean,
    val regionSlug: String?,
    val isRouting: Boolean?,
    val isOperatorKyc: Boolean,
    val kycAddrRequired: Boolean,
    val kycProvider: KycProvider?,
    val group_id: String
) {
    // Column adapters for the columns that are not stored as plain values.
    class OperatorDBOAdapter(
        val infoAdapter: ColumnAdapter<List<String>, String>,
        val kycTypeAdapter: ColumnAdapter<KycAgreementType, String>,
        val kycExpiryDurationAdapter: ColumnAdapter<Int, Long>,
        val kycProviderAdapter: ColumnAdapter<KycProvider, String>,
    )
}
