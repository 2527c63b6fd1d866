/*
 * Email and password pair that can be passed through a Parcel. Either field may be null. Reading
 * restores the fields in the same order writing stores them.
 */
package com.calralia.common.io.model

import android.os.Parcel
import android.os.Parcelable

data class EmailPass(val email: String?, val password: String?) : Parcelable {
    // region parcelable

    @Suppress("unused")
    companion object CREATOR : Parcelable.Creator<EmailPass> {
        override fun createFromParcel(parcel: Parcel): EmailPass {
            // Reads email, then password, in writeToParcel's order; changing either side's order
            // would swap the two fields.
            return EmailPass(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<EmailPass?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        dest.writeString(password)
    }

    // endregion
}
