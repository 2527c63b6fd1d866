package com.calralia.ui.checkout.securecheckout

import androidx.compose.runtime.Composable
import app.infobox.components.WarningInfoBox
import app.localization.LocaleHolder
import app.localization.uaeRestrictionDescription

/**
 * Holds a single shared composable so every caller reuses the same lambda instance for the UAE
 * restriction warning.
 */
object SecureCheckoutSingletons {

    // The localized text carries literal "\n" sequences that stand for line breaks
    val lambda = @Composable {
        WarningInfoBox(text = LocaleHolder.uaeRestrictionDescription.replace("\\n", System.lineSeparator()))
    }
}
