// Written from the graph (pa.AppComponent's view-model provider 30, keyed th.c_2/th.d_2): a language view model over
// the event tracker and the language repository and settings. No screen of the tree asks for it.
package th

import androidx.lifecycle.ViewModel
import app.analytics8.EventTracker

class a_2(
    private val eventTracker: EventTracker,
    private val languageRepository: sh.c_2,
    private val languageSettings: sh.a_2,
) : ViewModel()
