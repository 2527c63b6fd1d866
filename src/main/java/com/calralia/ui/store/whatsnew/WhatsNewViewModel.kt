/*
 * Fetches the release notes from the use case, hands them to the screen as a one-shot event and
 * then records that they were shown. The preferences change only after the emit resumes: the flag
 * key is emptied and the current major version is saved as the last seen release note.
 */
package com.calralia.ui.store.whatsnew

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kj.WhatsNew
import kj.WhatsNewUseCase
import preferences.PreferenceStorage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import qa.VersionNameRetriever

@HiltViewModel
class WhatsNewViewModel @Inject constructor(
    private val whatsNewUseCase: WhatsNewUseCase,
    private val versionNameRetriever: VersionNameRetriever,
    private val preferenceStorage: PreferenceStorage
) : ViewModel() {

    private val eventFlow = MutableSharedFlow<WhatsNew>()
    /**
     * This flow has no replay and uses WhileSubscribed, so the upstream is collected only while
     * the screen listens. A value emitted with no collector is not kept for later.
     */
    val sharedEvents = eventFlow.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    // clean the feature flag key
    private fun clearWhatsNewFeatureFlag() {
        preferenceStorage.whatsNewFeatureFlagKey = ""
    }

    private fun markReleaseNoteSeen() {
        // The seen marker stores the major version only, not the full version name.
        preferenceStorage.lastSeenReleaseNoteVersion = versionNameRetriever.getMajorVersion()
    }

    fun loadWhatsNew() {
        viewModelScope.launch {
            eventFlow.emit(whatsNewUseCase.execute())
            clearWhatsNewFeatureFlag()
            markReleaseNoteSeen()
        }
    }
}
