/*
 * Holds tooltip style and behavior options as an immutable Parcelable value, and createDialog
 * hands it to TooltipDialog.newInstance. writeToParcel and CREATOR.createFromParcel work by
 * position, so both must list the properties in the same order and with matching read and write
 * types. Adding, removing or reordering a property means changing both.
 */
package com.calralia.common.io.utils.ui.tooltip

import android.os.Parcel
import android.os.Parcelable

/**
 * Resource properties default to 0, the platform's null resource ID, and text properties default
 * to empty strings.
 */
data class TooltipBuilder(
    val titleTextColorRes: Int = 0,
    val textColorRes: Int = 0,
    val shadowColorRes: Int = 0,
    val titleTextSizeRes: Int = 0,
    val textSizeRes: Int = 0,
    val spacingRes: Int = 0,
    val leftSpacing: Int = 0,
    val rightSpacing: Int = 0,
    val backgroundContentColorRes: Int = 0,
    val circleIndicatorBackgroundDrawableRes: Int = 0,
    val nextStringText: String = "",
    val finishStringText: String = "",
    val nextStringRes: Int = 0,
    val shouldShowIcons: Boolean = false,
    val lineColorRes: Int = 0,
    val lineWidthRes: Int = 0,
    val finishStringRes: Int = 0,
    val useCircleIndicator: Boolean = true,
    val clickable: Boolean = false,
    val useArrow: Boolean = true,
    val packageName: String? = null,
    val tooltipRadius: Int = 0,
    val showSpotlight: Boolean = true,
    val useSkipWord: Boolean = false,
) : Parcelable {

    fun createDialog(): TooltipDialog {
        return TooltipDialog.newInstance(
            this,
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(titleTextColorRes)
        parcel.writeInt(textColorRes)
        parcel.writeInt(shadowColorRes)
        parcel.writeInt(titleTextSizeRes)
        parcel.writeInt(textSizeRes)
        parcel.writeInt(spacingRes)
        parcel.writeInt(leftSpacing)
        parcel.writeInt(rightSpacing)
        parcel.writeInt(backgroundContentColorRes)
        parcel.writeInt(circleIndicatorBackgroundDrawableRes)
        // These two are non-null, so createFromParcel reads them back with !!; packageName is
        // nullable and is written as is.
        parcel.writeString(nextStringText)
        parcel.writeString(finishStringText)
        parcel.writeInt(nextStringRes)
        // Booleans travel as 1 or 0; reading uses != 0, so any nonzero Int becomes true.
        parcel.writeInt(if (shouldShowIcons) 1 else 0)
        parcel.writeInt(lineColorRes)
        parcel.writeInt(lineWidthRes)
        parcel.writeInt(finishStringRes)
        parcel.writeInt(if (useCircleIndicator) 1 else 0)
        parcel.writeInt(if (clickable) 1 else 0)
        parcel.writeInt(if (useArrow) 1 else 0)
        parcel.writeString(packageName)
        parcel.writeInt(tooltipRadius)
        parcel.writeInt(if (showSpotlight) 1 else 0)
        parcel.writeInt(if (useSkipWord) 1 else 0)
    }

    /**
     * 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<TooltipBuilder> {
        override fun createFromParcel(parcel: Parcel): TooltipBuilder {
            // Arguments are positional and mirror writeToParcel: the eleventh read is
            // nextStringText and the twenty-first is packageName.
            return TooltipBuilder(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<TooltipBuilder?> {
            // Used when a Parcel unmarshals an array of TooltipBuilder; every slot starts null.
            return arrayOfNulls(size)
        }
    }

}
