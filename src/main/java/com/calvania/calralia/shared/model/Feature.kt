/*
 * Feature entry with an optional id, title, content and image, read from JSON by Gson and
 * flattened into a Parcel. The nullable id and image are each written after a 0/1 presence flag,
 * so the private constructor must read the fields in exactly the order writeToParcel writes them,
 * or every later field shifts.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Feature(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("image") val image: Image? = null
) : Parcelable {
  /**
   * Mirrors writeToParcel: for example, a flag of 1 followed by 7 yields id 7, while a lone 0
   * yields null.
   */
  private constructor(source: Parcel): this(
      if (source.readInt() == 0) null else source.readInt(),
      source.readString(),
      source.readString(),
      if (source.readInt() == 0) null else Image.CREATOR.createFromParcel(source)
  )

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    if (id == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(id)
    }
    writeString(title)
    writeString(content)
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
    val CREATOR: Parcelable.Creator<Feature> = object : Parcelable.Creator<Feature> {
      override fun createFromParcel(source: Parcel): Feature =
          Feature(source)

      override fun newArray(size: Int): Array<Feature?> = arrayOfNulls(size)
    }
  }
}
