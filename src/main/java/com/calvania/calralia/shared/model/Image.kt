/*
 * Carries an image's size and url across a Parcel. Each nullable dimension is written as a
 * presence int, 0 for null and 1 for set, followed by the value only when it is set. The private
 * constructor reads the same sequence back, so an absent width or height stays null instead of
 * becoming 0. Ranking, Region and Reward write one inside their own parcels through this class.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * An image the backend sends with a country, operator, package or feature; callers read its url.
 */
data class Image(
    @SerializedName("width") val width: Int? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("url") val url: String? = null
) : Parcelable {
  private constructor(source: Parcel): this(
      if (source.readInt() == 0) null else source.readInt(),
      if (source.readInt() == 0) null else source.readInt(),
      source.readString()
  )

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    if (width == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(width)
    }
    if (height == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(height)
    }
    writeString(url)
  }

  override fun describeContents() = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Image> = object : Parcelable.Creator<Image> {
      override fun createFromParcel(source: Parcel): Image = Image(source)

      override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
    }
  }
}
