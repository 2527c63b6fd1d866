/*
 * Next ranking tier with a title, a target amount and the amount already paid, mapped by Gson and
 * passed as a Parcelable. Each nullable Double is written as a 0/1 flag plus the value, and read
 * back positionally in the same order.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.calvania.calralia.util.displayMoney

data class NextRanking(
    @SerializedName("title") val title: String?,
    @SerializedName("amount") val amount: Double?,
    @SerializedName("paid_amount") val paidAmount: Double?
) : Parcelable {

    /**
     * Falls back to 0f when amount is null and treats a null paidAmount as 0.0. For example,
     * amount 100.0 with paidAmount 30.0 gives 70f, and with paidAmount 120.0 gives -20f.
     */
    val remainingAmount: Float
        get() = amount?.minus(paidAmount ?: 0.0)?.toFloat() ?: 0f

    override fun describeContents(): Int = 0

    fun displayRemainingAmount() =
            remainingAmount.displayMoney(isZenveDex = true)

    override fun writeToParcel(parcel: Parcel, p1: Int) = with(parcel)   {
        writeString(title)
        if (amount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(amount)
        }
        if (paidAmount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(paidAmount)
        }

    }


    companion object CREATOR : Parcelable.Creator<NextRanking> {
        override fun createFromParcel(parcel: Parcel): NextRanking {
            with(parcel) {
            return NextRanking(
                readString(),
                if (readInt() == 0) null else readDouble(),
                if (readInt() == 0) null else readDouble()
            )
            }
        }

        override fun newArray(size: Int): Array<NextRanking?> {
            return arrayOfNulls(size)
        }
    }
}
