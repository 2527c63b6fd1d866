/*
 * Holds one operator record as Gson reads it from JSON, where each SerializedName gives the key
 * for its property, and lets Android pass it between components as a Parcelable. The private
 * Parcel constructor and writeToParcel form one format and must stay in the same field order. Each
 * nullable non-string value is preceded by an int flag (0 for null, 1 for present), each list by
 * its size, each Boolean is stored as an int, and the enum is stored by its name. CREATOR rebuilds
 * instances through the private constructor.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.calvania.calralia.util.displayOperator

data class Operator(
    @SerializedName("id")
    val id: Int,
    @SerializedName("style")
    val style: String?,
    @SerializedName("gradient_start")
    val gradientStart: String?,
    @SerializedName("gradient_end")
    val gradientEnd: String?,
    @SerializedName("orderRedirect")
    val order: Int?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("esim_type")
    val esimType: String?,
    @SerializedName("warning")
    val warning: String?,
    @SerializedName("info")
    val info: List<String>,
    @SerializedName("info_textarea")
    val infoTextarea: String?,
    @SerializedName("image")
    val image: Image?,
    @SerializedName("countries")
    val country: List<CountryOperator>?,
    @SerializedName("country")
    val singleCountry: CountryOperator?,
    @SerializedName("packages")
    val pack: List<Package>?,

    @SerializedName("is_kyc_verify")
    val isKycVerify: Int? = null,

    @SerializedName("is_prepaid")
    val isPrepaid: Boolean? = null,

    @SerializedName("region_id")
    val regionId: Int? = null,

    @SerializedName("region")
    val region: Region? = null,

    @SerializedName("is_multi_package")
    val isMultiPackage: Boolean? = null,
    @SerializedName("phones")
    val phones: Phones?,
    @SerializedName("plan_type")
    val planType: String?,
    @SerializedName("activation_policy")
    val activationPolicy: String?,
    @SerializedName("rechargeability")
    val rechargeability: Boolean?,
    @SerializedName("other_info")
    val otherInfo: String?,
    @SerializedName("networks")
    val networks: List<Network>?,
    @SerializedName("data_roaming")
    val dataRoaming: Boolean?,
    @SerializedName("apn_type")
    val apnType: String?,
    @SerializedName("apn_single")
    val apnSingle: String?,
    @SerializedName("privacy_policy_url")
    val privacyPolicyUrl: String?,
    @SerializedName("operator_legal_name")
    val operatorLegalName: String?,
    @SerializedName("kyc_type")
    val kycType: KycAgreementType?,
    @SerializedName("kyc_restriction")
    val kycRestriction: String?,
    @SerializedName("is_kyc_one_time")
    val isKycOneTime: Boolean?,
    @SerializedName("kyc_expiry_duration")
    val kycExpiryDuration: Int?
) : Parcelable {

    // An explicit rechargeability value always wins. Otherwise only a confirmed prepaid operator
    // is excluded: isPrepaid true gives false, while isPrepaid false or null gives true.
    val isTopupable: Boolean
        get() = rechargeability ?: (isPrepaid != true)

    // Only the exact string "light" selects LIGHT. Any other value, including null or "Light",
    // falls to DARK.
    fun style(): OperatorStyle =
        when (style) {
            "light" -> OperatorStyle.LIGHT
            else -> OperatorStyle.DARK
        }

    enum class OperatorStyle {
        LIGHT, DARK
    }

    // Both title and esimType are asserted non-null, so this throws NullPointerException when
    // either is missing from the JSON.
    fun displayOperatorEsim(): String {
        return displayOperator(title!!, esimType!!)
    }

    // Reads must mirror writeToParcel one for one, because a Parcel holds no field names. For
    // flagged values the first readInt is the presence flag and the second is the value. For
    // lists, List(n) runs its lambda in index order, so the elements are read back in sequence
    // after the size. For example, a flag of 1 followed by a count of 2 reads two CountryOperator
    // objects in a row. Booleans are true for any nonzero int.
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { CountryOperator.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else CountryOperator.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Package.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,

        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else Region.CREATOR.createFromParcel(parcel),

        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else Phones.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Network.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else KycAgreementType.valueOf(parcel.readString()!!),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    // Returns 0, meaning the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Each branch here pairs with the argument at the same position in the private constructor.
    // Inserting, removing or reordering a write without the matching read shifts every later field
    // and corrupts the object.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(style)
            writeString(gradientStart)
            writeString(gradientEnd)
            // The flag makes the presence of the value explicit. Without it, the reader could not
            // tell a null order from a real order of 0.
            if (order == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(order)
            }
            writeString(type)
            writeString(title)
            writeString(esimType)
            writeString(warning)
            // Pairs with createStringArrayList on the reading side.
            writeStringList(info)
            writeString(infoTextarea)
            if (image == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Nested parcelables are written inline. The reader's matching
                // CREATOR.createFromParcel picks them up at the same position.
                image.writeToParcel(this, flags)
            }
            if (country == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size goes after the presence flag, so an empty list is written as 1 then 0,
                // which stays distinct from null (0 alone).
                writeInt(country.size)
                for (countryOperator in country) {
                    countryOperator.writeToParcel(this, flags)
                }
            }
            if (singleCountry == null) {
                writeInt(0)
            } else {
                writeInt(1)
                singleCountry.writeToParcel(this, flags)
            }
            if (pack == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(pack.size)
                // Each package is written in list order, so the reader rebuilds the list in the
                // same order.
                for (packageTest in pack) {
                    packageTest.writeToParcel(this, flags)
                }
            }
            if (isKycVerify == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(isKycVerify)
            }
            if (isPrepaid == null) writeInt(0)
            else {
                writeInt(1)
                // The Boolean is written as 1 or 0 after the flag. For example, isPrepaid false
                // becomes the pair 1, 0, while null becomes a single 0.
                writeInt(if (isPrepaid) 1 else 0)
            }

            if (regionId == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(regionId)
            }

            if (region == null) writeInt(0)
            else {
                writeInt(1)
                region.writeToParcel(this, flags)
            }

            if (isMultiPackage == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (isMultiPackage) 1 else 0)
            }
            if (phones == null) writeInt(0)
            else {
                writeInt(1)
                phones.writeToParcel(this, flags)
            }
            writeString(planType)
            writeString(activationPolicy)
            if (rechargeability == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (rechargeability) 1 else 0)
            }
            writeString(otherInfo)
            if (networks == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(networks.size)
                for (network in networks) {
                    network.writeToParcel(this, flags)
                }
            }
            if (dataRoaming == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (dataRoaming) 1 else 0)
            }
            writeString(apnType)
            writeString(apnSingle)
            writeString(privacyPolicyUrl)
            writeString(operatorLegalName)
            if (kycType == null) writeInt(0)
            else {
                writeInt(1)
                // The enum is stored as its constant name and restored with valueOf. That call
                // throws IllegalArgumentException if the name is not a constant of
                // KycAgreementType on the reading side.
                writeString(kycType.name)
            }
            writeString(kycRestriction)
            if (isKycOneTime == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (isKycOneTime) 1 else 0)
            }
            // This is the last field in the format. A new property has to be added at the same
            // position here and in the private constructor.
            if (kycExpiryDuration == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(kycExpiryDuration)
            }
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on Operator, which is where the Android
         * Parcelable mechanism looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Operator> = object : Parcelable.Creator<Operator> {
            override fun createFromParcel(parcel: Parcel): Operator = Operator(parcel)

            // Returns an array of the requested length with every slot null. Android fills it when
            // it unparcels arrays of Operator.
            override fun newArray(size: Int): Array<Operator?> = arrayOfNulls(size)
        }
    }
}
