package com.calralia.quarobex.presentation.verifypin

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The verify screen's argument: the work address the PIN goes to, under the key that
 * ToVerifyQuaroBexFragmentDirections puts it.
 */
data class VerifyPinArgs(val email: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyPinArgs =
            VerifyPinArgs(requireNotNull(bundle.getString("email")) { "Required argument \"email\" is missing" })
    }
}
