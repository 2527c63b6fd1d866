/*
 * Holds one stored package row as an immutable value object, with hand-written equality, hashing
 * and a debug string. All three methods cover all 35 constructor properties. equals and hashCode
 * visit those properties in the same order, so two records that compare equal always produce the
 * same hash, which lets records serve as map keys or set members. The nested adapter class gathers
 * the SQLDelight column adapters. They map every Int property to a Long column and the Price
 * property to a String column; Boolean and String properties pass through without an adapter.
 */
package app.database

import app.cash.sqldelight.ColumnAdapter
import com.calralia.sdk.model.Price

/**
 * Only packageId, objectId, objectTable and isPopular are non-null; every other property may be
 * null. The class is not open, so no subclass can change how equality behaves.
 */
class PackageRecord(
    val packageId: Int,
    val objectId: Int,
    val objectTable: String,
    val slug: String?,
    val type: String?,
    val price: Price?,
    val amount: Int?,
    val day: Int?,
    val unlimited: Boolean?,
    val isUnlimitedText: Boolean?,
    val isUnlimitedVoice: Boolean?,
    val trafficPolicy: String?,
    val activation: String?,
    val orderId: Int?,
    val isActive: Boolean?,
    val isExpired: Boolean?,
    val remaining: String?,
    val expiredAt: String?,
    val title: String?,
    val data: String?,
    val note: String?,
    val shortInfo: String?,
    val operatorId: Int?,
    val canActivate: Boolean?,
    val zentaLixId: Int?,
    val status: String?,
    val isStock: Boolean?,
    val callingCredit: String?,
    val fairUsagePolicy: String?,
    val voice: Int?,
    val text: Int?,
    val freemiumShareLink: String?,
    val isFreemium: Boolean?,
    val validity: String?,
    val isPopular: Boolean
) {
    /**
     * Returns true at once for the same instance. It returns false for anything that is not a
     * PackageRecord, and because the class is final that means only exact PackageRecord instances
     * get past the type check. Properties are then compared one by one, and the first mismatch
     * returns false. For reference types != calls equals, so price equality rests on Price's own
     * equals. Any property added to the constructor needs a line here, in hashCode and in
     * toString, or equal-looking records will disagree.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PackageRecord) return false
        if (packageId != other.packageId) return false
        if (objectId != other.objectId) return false
        if (objectTable != other.objectTable) return false
        if (slug != other.slug) return false
        if (type != other.type) return false
        if (price != other.price) return false
        if (amount != other.amount) return false
        if (day != other.day) return false
        if (unlimited != other.unlimited) return false
        if (isUnlimitedText != other.isUnlimitedText) return false
        if (isUnlimitedVoice != other.isUnlimitedVoice) return false
        if (trafficPolicy != other.trafficPolicy) return false
        if (activation != other.activation) return false
        if (orderId != other.orderId) return false
        if (isActive != other.isActive) return false
        if (isExpired != other.isExpired) return false
        if (remaining != other.remaining) return false
        if (expiredAt != other.expiredAt) return false
        if (title != other.title) return false
        if (data != other.data) return false
        if (note != other.note) return false
        if (shortInfo != other.shortInfo) return false
        if (operatorId != other.operatorId) return false
        if (canActivate != other.canActivate) return false
        if (zentaLixId != other.zentaLixId) return false
        if (status != other.status) return false
        if (isStock != other.isStock) return false
        if (callingCredit != other.callingCredit) return false
        if (fairUsagePolicy != other.fairUsagePolicy) return false
        if (voice != other.voice) return false
        if (text != other.text) return false
        if (freemiumShareLink != other.freemiumShareLink) return false
        if (isFreemium != other.isFreemium) return false
        if (validity != other.validity) return false
        if (isPopular != other.isPopular) return false
        return true
    }

    /**
     * Folds each property into a running Int by multiplying by 31 and adding the property's hash,
     * and overflow wraps silently. For example, packageId 7 and objectId 3 give 31*7+3 = 220
     * before objectTable is mixed in. A null property adds 0, as does an Int of 0, so amount null
     * and amount 0 hash the same even though equals tells them apart.
     */
    override fun hashCode(): Int {
        var result = packageId.hashCode()
        result = 31 * result + objectId.hashCode()
        result = 31 * result + objectTable.hashCode()
        result = 31 * result + (slug?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (day?.hashCode() ?: 0)
        result = 31 * result + (unlimited?.hashCode() ?: 0)
        result = 31 * result + (isUnlimitedText?.hashCode() ?: 0)
        result = 31 * result + (isUnlimitedVoice?.hashCode() ?: 0)
        result = 31 * result + (trafficPolicy?.hashCode() ?: 0)
        result = 31 * result + (activation?.hashCode() ?: 0)
        result = 31 * result + (orderId?.hashCode() ?: 0)
        result = 31 * result + (isActive?.hashCode() ?: 0)
        result = 31 * result + (isExpired?.hashCode() ?: 0)
        result = 31 * result + (remaining?.hashCode() ?: 0)
        result = 31 * result + (expiredAt?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (note?.hashCode() ?: 0)
        result = 31 * result + (shortInfo?.hashCode() ?: 0)
        result = 31 * result + (operatorId?.hashCode() ?: 0)
        result = 31 * result + (canActivate?.hashCode() ?: 0)
        result = 31 * result + (zentaLixId?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (isStock?.hashCode() ?: 0)
        result = 31 * result + (callingCredit?.hashCode() ?: 0)
        result = 31 * result + (fairUsagePolicy?.hashCode() ?: 0)
        result = 31 * result + (voice?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (freemiumShareLink?.hashCode() ?: 0)
        result = 31 * result + (isFreemium?.hashCode() ?: 0)
        result = 31 * result + (validity?.hashCode() ?: 0)
        result = 31 * result + isPopular.hashCode()
        return result
    }

    /**
     * The text is labelled PackageDBO, and some keys differ from the property names: id for
     * packageId, object_id, object_table and data_ for data. Any search of logged output must use
     * these labels. Null properties print as null.
     */
    override fun toString(): String {
        return "PackageDBO(id=$packageId, object_id=$objectId, object_table=$objectTable, slug=$slug, type=$type, price=$price, amount=$amount, day=$day, unlimited=$unlimited, isUnlimitedText=$isUnlimitedText, isUnlimitedVoice=$isUnlimitedVoice, trafficPolicy=$trafficPolicy, activation=$activation, orderId=$orderId, isActive=$isActive, isExpired=$isExpired, remaining=$remaining, expiredAt=$expiredAt, title=$title, data_=$data, note=$note, shortInfo=$shortInfo, operatorId=$operatorId, canActivate=$canActivate, zentaLixId=$zentaLixId, status=$status, isStock=$isStock, callingCredit=$callingCredit, fairUsagePolicy=$fairUsagePolicy, voice=$voice, text=$text, freemiumShareLink=$freemiumShareLink, isFreemium=$isFreemium, validity=$validity, isPopular=$isPopular)"
    }

    /**
     * It is nested rather than inner, so it can be built without a PackageRecord. It holds nine
     * Int-to-Long adapters, one for each Int property, and one Price-to-String adapter.
     */
    class PackageRecordAdapter(
        val idAdapter: ColumnAdapter<Int, Long>,
        val objectIdAdapter: ColumnAdapter<Int, Long>,
        val priceAdapter: ColumnAdapter<Price, String>,
        val amountAdapter: ColumnAdapter<Int, Long>,
        val dayAdapter: ColumnAdapter<Int, Long>,
        val orderIdAdapter: ColumnAdapter<Int, Long>,
        val operatorIdAdapter: ColumnAdapter<Int, Long>,
        val zentaLixIdAdapter: ColumnAdapter<Int, Long>,
        val voiceAdapter: ColumnAdapter<Int, Long>,
        val textAdapter: ColumnAdapter<Int, Long>
    )
}
