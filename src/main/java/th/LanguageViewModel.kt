// Written from the graph (pa.AppComponent's view-model provider 30, keyed th.LanguageViewModelNames and
// th.LanguageViewModelKeys): a language view model over the event tracker and the language repository and
// settings. No screen of the tree asks for it.
package th

import androidx.lifecycle.ViewModel
import app.analytics8.EventTracker

class LanguageViewModel(
    private val eventTracker: EventTracker,
    private val languageRepository: sh.LanguageRepository,
    private val languageSettings: sh.LanguageSettings,
) : ViewModel()
