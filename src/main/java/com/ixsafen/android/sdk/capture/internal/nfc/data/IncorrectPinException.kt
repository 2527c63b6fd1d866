package com.ixsafen.android.sdk.capture.internal.nfc.data

import net.sf.scuba.smartcards.CardServiceException

/**
 * The card refused the PIN; attemptsLeft is what the card reports before it blocks.
 */
internal class IncorrectPinException(val attemptsLeft: Int, sw: Int) :
    CardServiceException("Incorrect PIN, attempts left: $attemptsLeft", sw)
