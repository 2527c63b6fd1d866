/*
 * Declares a preference store exposing login state as observable LiveData, whose setter is
 * declared to throw IllegalAccessException.
 */
package com.calralia.util.prefs

import androidx.lifecycle.LiveData
import annotations.StateMarker

@StateMarker
interface IObservablePreferenceStorage {

    @StateMarker
    @set:Throws(IllegalAccessException::class)
    var observableIsLoggedIn: LiveData<Boolean>
}
