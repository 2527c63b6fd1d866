/*
 * Picks which chip-blocked fragment to show from its NFC options, and carries those options
 * through a Parcel so the screen can be rebuilt.
 */
package com.ixsafen.android.sdk.capture.ui.nfc

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.model.NFCOptions
import com.ixsafen.android.sdk.capture.model.isRequired

internal data class NfcChipBlockedScreen(
    val nfcOptions: NFCOptions.Enabled,
) : NfcScreen {

    override fun createFragment(): Fragment {
        // Required options lead to NfcChipBlockedFragment; any other case gets the optional
        // variant, whose only action is continue.
        return if (nfcOptions.isRequired()) {
            NfcChipBlockedFragment.createInstance()
        } else {
            NfcChipBlockedOptionalFragment.createInstance()
        }
    }

    /**
     * Named CREATOR so the Parcelable framework can find it when rebuilding the screen from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<NfcChipBlockedScreen> {
        override fun createFromParcel(parcel: Parcel): NfcChipBlockedScreen {
            // Mirrors writeToParcel; the !! throws if the parcel yields null instead of the
            // options.
            val nfcOptions = parcel.readParcelable<NFCOptions.Enabled>(NfcChipBlockedScreen::class.java.classLoader)!!
            return NfcChipBlockedScreen(nfcOptions)
        }

        override fun newArray(size: Int): Array<NfcChipBlockedScreen?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(nfcOptions, flags)
    }
}
