/*
 * Exposes a Translation through LiveData: reads return the current value, but writes are posted,
 * so an immediate read may still return the old one.
 */
package com.calvania.calralia.shared.model

import androidx.lifecycle.MutableLiveData

class TranslationObserver {
    val translationData = MutableLiveData<Translation>()
    var translation: Translation?
        get() = translationData.value
        set(value) = translationData.postValue(value)
}
