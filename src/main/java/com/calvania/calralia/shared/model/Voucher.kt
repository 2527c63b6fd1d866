/*
 * Carries one voucher record, filled by Gson from JSON through the SerializedName keys and passed
 * between Android components as a Parcelable. writeToParcel flattens the fields in declaration
 * order, and CREATOR.createFromParcel reads them back in the same order, so the two must always
 * change together. Nullable numbers and nested objects are preceded by a 0/1 presence flag, while
 * strings go straight through writeString and readString.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.calvania.calralia.util.displayMoney
import com.calvania.calralia.util.displayMoneyNotDollar

data class Voucher(
    @SerializedName("reward") val reward: Reward?,
    @SerializedName("id") val id: Int?,
    @SerializedName("code") val code: String?,
    @SerializedName("group") val group: String?,
    @SerializedName("amount") val amount: Float,
    @SerializedName("expired_at") val expiredAt: String?,
    @SerializedName("limit") val limit: Int?,
    @SerializedName("is_refunded") val isRefunded: Int?,
    @SerializedName("voucher_type") val voucherType: String?,
    @SerializedName("sim") val sim: Sim?,
    @SerializedName("package") val packages: Package?,
    @SerializedName("zenvedex_type") val zenvedexType: String?
) : Parcelable {

    override fun describeContents() = 0

    companion object {
        const val TYPE_REFERRAL = "referral"
        const val TYPE_SIM = "sim"
        const val TYPE_ZENVEDEX = "zenvedex"

        @JvmField
        val CREATOR: Parcelable.Creator<Voucher> = object : Parcelable.Creator<Voucher> {
            override fun createFromParcel(parcel: Parcel): Voucher {
                // Arguments are evaluated left to right, so each flag is read just before the
                // value it guards; for example, a null id arrives as a single 0, and the next read
                // is already code.
                return Voucher(
                    if (parcel.readInt() == 0) null else Reward.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readFloat(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Sim.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Package.CREATOR.createFromParcel(parcel),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Voucher?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This order is the parcel layout: reward, id, code, group, amount, expiredAt, limit,
     * isRefunded, voucherType, sim, packages, zenvedexType. Adding or moving a field without
     * mirroring it in createFromParcel shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Flag 0 stands for null; flag 1 is followed by the reward's own parcel data, which
        // Reward.CREATOR reads back.
        if (reward == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            reward.writeToParcel(out, flags)
        }
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(code)
        out.writeString(group)
        // amount is non-nullable, so it is written with no flag.
        out.writeFloat(amount)
        out.writeString(expiredAt)
        if (limit == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(limit)
        }
        if (isRefunded == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(isRefunded)
        }
        out.writeString(voucherType)
        if (sim == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            sim.writeToParcel(out, flags)
        }
        if (packages == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            packages.writeToParcel(out, flags)
        }
        out.writeString(zenvedexType)
    }

    /**
     * Formats the same amount as displayReferralEarning; the two differ only in the boolean passed
     * to displayMoney.
     */
    fun displayAmount() = amount.displayMoney(true)

    fun displayReferralEarning() = amount.displayMoney(false)

    fun displayAmountNotDollar() = amount.displayMoneyNotDollar(true)
}
