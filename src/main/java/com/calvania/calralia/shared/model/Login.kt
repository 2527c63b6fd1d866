/*
 * Holds a login result: user, token, optional reward and voucher, a numeric login type and an
 * optional first-login flag. writeToParcel writes fields in constructor order and hands nested
 * objects to their own writeToParcel. createFromParcel reads them back in that same order through
 * each type's CREATOR. Optional fields are prefixed by a 0/1 presence int.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.calvania.calralia.shared.type.LoginType

data class Login(@SerializedName("user") var user: User,
                 @SerializedName("token") var token: String = "",
                 var reward: Reward?,
                 var loginType: Int,
                 var voucher: Voucher?,
                 @SerializedName("is_first_login") var isFirstLogin: Boolean? = null) : Parcelable {


    override fun writeToParcel(parcel: Parcel, p1: Int) = with(parcel) {
        user.writeToParcel(this, p1)
        writeString(token)
        if (reward == null) {
            writeInt(0)
        } else {
            writeInt(1)
            reward?.writeToParcel(parcel, p1)
        }

        writeInt(loginType)

        if (voucher == null) {
            writeInt(0)
        } else {
            writeInt(1)
            voucher?.writeToParcel(parcel, p1)
        }
        if (isFirstLogin == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // isFirstLogin has three states: flag 0 means null, and otherwise a second int holds 1
            // for true or 0 for false.
            writeInt(if (isFirstLogin == true) 1 else 0)
        }


    }


    /**
     * Maps the stored int onto LoginType by comparing it with each constant's value. Any number
     * other than the FACEBOOK or GOOGLE value, including unknown ones, yields REGULAR.
     */
    fun loginType() =
            when (loginType) {
                LoginType.FACEBOOK.value -> { LoginType.FACEBOOK }
                LoginType.GOOGLE.value-> { LoginType.GOOGLE }
                else -> { LoginType.REGULAR }
            }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Login> {
        override fun createFromParcel(parcel: Parcel): Login {
            with(parcel) {
            return Login(User.CREATOR.createFromParcel(this),
                    readString()!!,
                    if (readInt() == 0) null else Reward.CREATOR.createFromParcel(this),
                    readInt(),
                    if (readInt() == 0) null else Voucher.CREATOR.createFromParcel(this),
                    if (readInt() == 0) null else readInt() != 0)
            }
        }

        override fun newArray(size: Int): Array<Login?> {
            return arrayOfNulls(size)
        }
    }
}
