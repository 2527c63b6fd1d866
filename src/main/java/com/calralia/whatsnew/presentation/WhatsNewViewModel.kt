/*
 * Runs the migration task once for each load request and passes its result to the dialog as an
 * event. Events go through a shared flow with no replay, which is active in the view-model scope
 * only while something collects it. After each emission it clears the feature-flag preference and
 * stores the current major version.
 */
package com.calralia.whatsnew.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import preferences.PreferenceStorage
import app.util.AppVersionInfo
import app.versioning.MigrationTask

class WhatsNewViewModel constructor(
    private val whatsNewUseCase: MigrationTask,
    private val versionNameRetriever: AppVersionInfo,
    private val preferenceStorage: PreferenceStorage
) : ViewModel() {

    private val _events: MutableSharedFlow<MigrationTask.State> = MutableSharedFlow()
    val sharedEvents: SharedFlow<MigrationTask.State> = _events.shareIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        0
    )

    fun loadWhatsNew() {
        viewModelScope.launch {
            // The preference writes happen only after emit returns, so an exception thrown by
            // execute() skips both of them.
            _events.emit(whatsNewUseCase.execute())
            dismissAndNavigate()
            saveCurrentVersion()
        }
    }

    private fun dismissAndNavigate() {
        preferenceStorage.whatsNewFeatureFlagKey = ""
    }

    private fun saveCurrentVersion() {
        // Only the major version is kept as the last seen release-note version.
        preferenceStorage.lastSeenReleaseNoteVersion = versionNameRetriever.majorVersion
    }
}
