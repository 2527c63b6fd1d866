/*
 * Exposes the login flag and the current session as LiveData for observers, with setters declared
 * to throw IllegalAccessException.
 */
package com.calvania.calralia.util.prefs

import androidx.lifecycle.LiveData

import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.Login

interface IObservablePreferenceStorage {
    @set:Throws(IllegalAccessException::class)
    var observableIsLoggedIn: LiveData<Boolean>

    @set:Throws(IllegalAccessException::class)
    var observableSession: LiveData<Event<Login>>
}
