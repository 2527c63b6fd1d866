/*
 * Holds a PIN length and an optional remaining attempts count, and builds the PIN entry fragment
 * from them. It writes both to a Parcel and reads them back in the same order. A presence flag
 * marks whether attemptsLeft has a value.
 */
package com.ixsafen.android.sdk.capture.ui.nfc

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.ui.nfc.scan.NfcPinEntryFragment

internal data class NfcPinEntryScreen(
    private val pinLength: Int,
    private val attemptsLeft: Int?,
) : NfcScreen {

    override fun createFragment(): Fragment {
        return NfcPinEntryFragment.createInstance(pinLength, attemptsLeft)
    }

    companion object CREATOR : Parcelable.Creator<NfcPinEntryScreen> {
        override fun createFromParcel(parcel: Parcel): NfcPinEntryScreen {
            // Named arguments are evaluated in written order, so pinLength takes the first int
            // before the flag is read.
            return NfcPinEntryScreen(
                pinLength = parcel.readInt(),
                attemptsLeft = if (parcel.readInt() != 0) parcel.readInt() else null,
            )
        }

        override fun newArray(size: Int): Array<NfcPinEntryScreen?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel exactly, or every later field is read from the
     * wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pinLength)
        // A presence flag precedes the optional value
        if (attemptsLeft == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(attemptsLeft)
        }
    }
}
