/*
 * A singleton key whose toString gives the fixed name under which the session store is loaded.
 */
package com.calralia.util.prefs

data object SessionStoreKey {
    override fun toString(): String = "pref_session"
}
