/*
 * Gateway with an id, a title and an optional image, parcelled with a 0/1 flag before the image.
 * Its id is compared against GatewayTypeOld values to answer hasDesc and isZenveDex.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.calvania.calralia.shared.type.GatewayTypeOld

data class Gateway(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("image") val image: Image?
) : Parcelable {

  /**
   * writeToParcel always writes a non-null title, so the assertion holds for parcels made by this
   * class.
   */
  private constructor(source: Parcel): this(
      source.readInt(),
      source.readString()!!,
      if (source.readInt() == 0) null else Image.CREATOR.createFromParcel(source)
  )

  /**
   * hasDesc accepts both ids, while isZenveDex below matches only the AIR_MONEY value.
   */
  fun hasDesc() = id == GatewayTypeOld.CREDIT_CARD.value || id == GatewayTypeOld.AIR_MONEY.value

  fun isZenveDex(): Boolean = id == GatewayTypeOld.AIR_MONEY.value

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeInt(id)
    writeString(title)
    if (image == null) {
      writeInt(0)
    } else {
      writeInt(1)
      image.writeToParcel(this, flags)
    }
  }

  override fun describeContents() = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Gateway> = object : Parcelable.Creator<Gateway> {
      override fun createFromParcel(source: Parcel): Gateway =
          Gateway(source)

      override fun newArray(size: Int): Array<Gateway?> = arrayOfNulls(size)
    }
  }
}
