package com.calvania.calralia.shared.model

import com.calvania.calralia.util.prefs.IPreferenceStorage

/**
 * Keeps the preference storage; the class declares no members.
 */
class TranslationStringHelper(private val preferenceStorage: IPreferenceStorage) {

}
