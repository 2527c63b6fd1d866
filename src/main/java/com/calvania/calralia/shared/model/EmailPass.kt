/*
 * Email and password pair that Gson maps by field name and Android can pass between components as
 * a Parcel.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EmailPass(
    @SerializedName("email") var email: String?,
    @SerializedName("password") var password: String?
) : Parcelable {

  /**
   * Reads both strings in the same order writeToParcel writes them, and either may come back null.
   */
  private constructor(source: Parcel) : this(source.readString(), source.readString())

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(email)
    writeString(password)
  }

  override fun describeContents() = 0

  companion object {
    /**
     * JvmField exposes CREATOR as a static field, which is where Android looks it up.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<EmailPass> = object : Parcelable.Creator<EmailPass> {
      override fun createFromParcel(source: Parcel): EmailPass =
          EmailPass(source)

      override fun newArray(size: Int): Array<EmailPass?> = arrayOfNulls(size)
    }
  }
}
