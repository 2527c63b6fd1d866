/*
 * Declares a session preference store holding the user's Languages as one mutable property.
 */
package com.calralia.util.prefs

import annotations.StateMarker
import com.calvania.calralia.shared.model.Languages

@StateMarker
interface SessionPreferenceStorage {

    @StateMarker
    var languages: Languages
}
