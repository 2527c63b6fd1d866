/*
 * Holds one stored SIM entry as an immutable value object. Equality covers all 15 properties,
 * hashing visits the same properties in the same order so equal records always hash alike, and
 * there is a debug string. The nested adapter class groups the column adapters: Int properties map
 * to Long columns and the verification status maps to a String column. Boolean and String
 * properties have no adapter.
 */
package app.database

import app.cash.sqldelight.ColumnAdapter
import com.calralia.sdk.model.VerificationStatus

/**
 * simItemId, simType, iccid, isArchived, operatorId, hasNotificationSupport, hasWellaNix and
 * isFreemium are non-null. msisdn, label, postKycPackageId, kycStatus, orderId, sortId and
 * isInstalled may be null.
 */
class SimItemRecord(
    val simItemId: Int,
    val simType: String,
    val iccid: String,
    val isArchived: Boolean,
    val operatorId: Int,
    val hasNotificationSupport: Boolean,
    val hasWellaNix: Boolean,
    val msisdn: String?,
    val label: String?,
    val isFreemium: Boolean,
    val postKycPackageId: Int?,
    val kycStatus: VerificationStatus?,
    val orderId: Int?,
    val sortId: Int?,
    val isInstalled: Boolean?
) {
    /**
     * Identity short-circuit first, then a type check that only PackageRecord-free SimItemRecord
     * instances pass because the class is final. After that the properties are compared in order,
     * returning false at the first difference. kycStatus is compared through VerificationStatus
     * equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimItemRecord) return false
        if (simItemId != other.simItemId) return false
        if (simType != other.simType) return false
        if (iccid != other.iccid) return false
        if (isArchived != other.isArchived) return false
        if (operatorId != other.operatorId) return false
        if (hasNotificationSupport != other.hasNotificationSupport) return false
        if (hasWellaNix != other.hasWellaNix) return false
        if (msisdn != other.msisdn) return false
        if (label != other.label) return false
        if (isFreemium != other.isFreemium) return false
        if (postKycPackageId != other.postKycPackageId) return false
        if (kycStatus != other.kycStatus) return false
        if (orderId != other.orderId) return false
        if (sortId != other.sortId) return false
        if (isInstalled != other.isInstalled) return false
        return true
    }

    /**
     * Non-null Booleans add their JVM hash, which is 1231 for true and 1237 for false. Nullable
     * properties add 0 when null. For example, simItemId 4 followed by simType gives 124 plus the
     * simType hash before iccid is mixed in.
     */
    override fun hashCode(): Int {
        var result = simItemId.hashCode()
        result = 31 * result + simType.hashCode()
        result = 31 * result + iccid.hashCode()
        result = 31 * result + isArchived.hashCode()
        result = 31 * result + operatorId.hashCode()
        result = 31 * result + hasNotificationSupport.hashCode()
        result = 31 * result + hasWellaNix.hashCode()
        result = 31 * result + (msisdn?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + isFreemium.hashCode()
        result = 31 * result + (postKycPackageId?.hashCode() ?: 0)
        result = 31 * result + (kycStatus?.hashCode() ?: 0)
        result = 31 * result + (orderId?.hashCode() ?: 0)
        result = 31 * result + (sortId?.hashCode() ?: 0)
        result = 31 * result + (isInstalled?.hashCode() ?: 0)
        return result
    }

    /**
     * The text is labelled SimItemDBO, with simItemId shown as id. It includes iccid and msisdn
     * verbatim, and null properties print as null.
     */
    override fun toString(): String {
        return "SimItemDBO(id=$simItemId, simType=$simType, iccid=$iccid, isArchived=$isArchived, operatorId=$operatorId, hasNotificationSupport=$hasNotificationSupport, hasWellaNix=$hasWellaNix, msisdn=$msisdn, label=$label, isFreemium=$isFreemium, postKycPackageId=$postKycPackageId, kycStatus=$kycStatus, orderId=$orderId, sortId=$sortId, isInstalled=$isInstalled)"
    }

    /**
     * Holds five Int-to-Long adapters, one for each Int property, and one
     * VerificationStatus-to-String adapter for kycStatus.
     */
    class SimItemAdapter(
        val idAdapter: ColumnAdapter<Int, Long>,
        val operatorIdAdapter: ColumnAdapter<Int, Long>,
        val postKycPackageIdAdapter: ColumnAdapter<Int, Long>,
        val kycStatusAdapter: ColumnAdapter<VerificationStatus, String>,
        val orderIdAdapter: ColumnAdapter<Int, Long>,
        val sortIdAdapter: ColumnAdapter<Int, Long>
    )
}
