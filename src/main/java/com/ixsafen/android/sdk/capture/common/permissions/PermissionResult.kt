/*
 * Represents a permission request outcome as a parcelable sealed type: either granted, carrying
 * the capture step's data bundle, or canceled. Each case's Creator reads back exactly what its own
 * writeToParcel wrote.
 */
package com.ixsafen.android.sdk.capture.common.permissions

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.internal.util.annotation.InternalIxsafenApi

@InternalIxsafenApi
public sealed class PermissionResult : Parcelable {
    public data class Granted(val captureStepDataBundle: CaptureStepDataBundle) : PermissionResult() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(captureStepDataBundle)
        }

        public class Creator : Parcelable.Creator<Granted> {
            /**
             * Reads back the bundle written with Java serialization; a null or a different type
             * fails the cast with an exception.
             */
            override fun createFromParcel(parcel: Parcel): Granted = Granted(parcel.readSerializable() as CaptureStepDataBundle)

            override fun newArray(size: Int): Array<Granted?> = arrayOfNulls(size)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Granted> = Creator()
        }
    }

    public object Canceled : PermissionResult() {
        @JvmField
        public val CREATOR: Parcelable.Creator<Canceled> = Creator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        public class Creator : Parcelable.Creator<Canceled> {
            override fun createFromParcel(parcel: Parcel): Canceled {
                // The placeholder int written by writeToParcel is consumed to keep the parcel
                // position aligned, and the singleton itself is returned, so identity holds after
                // unparceling.
                parcel.readInt()
                return Canceled
            }

            override fun newArray(size: Int): Array<Canceled?> = arrayOfNulls(size)
        }
    }
}
