/*
 * Represents an account profile that Gson reads from JSON keys and that passes between Android
 * components as a Parcelable. Apart from display helpers for the full name and the zenvedex
 * amount, the code is the parcel round trip. writeToParcel and CREATOR must handle the fields in
 * the same order, with a 0/1 marker before each nullable Boolean or nested object. Nested Referral
 * and Ranking objects write themselves and are read back through their own CREATORs.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.calvania.calralia.util.displayMoney
import com.calvania.calralia.util.displayMoneyNotDollar

data class User(
    @SerializedName("id")
    var id: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("first_name")
    var firstName: String?,
    @SerializedName("last_name")
    var lastName: String?,
    @SerializedName("email")
    var email: String,
    @SerializedName("is_newsletter")
    var isNewsletter: Boolean?,
    @SerializedName("can_set_password")
    var canSetPassword: Boolean,
    @SerializedName("zenvedex")
    var zenvedex: Float,
    @SerializedName("referral")
    var referral: Referral?,
    @SerializedName("ranking")
    var ranking: Ranking?
) : Parcelable {
    /**
     * Falls back to name when firstName is null or empty. A lastName that is null or empty gives
     * the first name alone, so "First" with "" gives "First". Both present gives "First Last",
     * joined by one space.
     */
    fun firstNameAndLastName(): String {
        if (firstName.isNullOrEmpty()) {
            return name
        } else {
            if (lastName.isNullOrEmpty()) return firstName!!
            else return "$firstName $lastName"
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Delegates to the util displayMoney extension with true; displayZenveDexNotDollar below uses
     * the displayMoneyNotDollar variant the same way.
     */
    fun displayZenveDex(): String {
        return zenvedex.displayMoney(true)
    }

    fun displayZenveDexNotDollar(): String {
        return zenvedex.displayMoneyNotDollar(true)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(email)
        // A present isNewsletter takes two ints: marker 1, then 1 for true or 0 for false. Null
        // writes only the 0 marker, so readers can tell null apart from false.
        if (isNewsletter == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isNewsletter == true) 1 else 0)
        }
        out.writeInt(if (canSetPassword) 1 else 0)
        out.writeFloat(zenvedex)
        // Referral's fields follow its marker directly, so Referral's own writer and CREATOR must
        // agree on their layout.
        if (referral == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            referral?.writeToParcel(out, flags)
        }
        if (ranking == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ranking?.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel) = User(
                id = parcel.readInt(),
                name = parcel.readString()!!,
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                email = parcel.readString()!!,
                isNewsletter = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                canSetPassword = parcel.readInt() != 0,
                zenvedex = parcel.readFloat(),
                referral = if (parcel.readInt() == 0) null else Referral.CREATOR.createFromParcel(
                    parcel
                ),
                ranking = if (parcel.readInt() == 0) null else Ranking.CREATOR.createFromParcel(
                    parcel
                )
            )

            override fun newArray(size: Int) = arrayOfNulls<User?>(size)
        }
    }
}
