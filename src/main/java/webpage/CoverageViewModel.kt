package webpage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.StateViewModel
import com.calvania.calralia.shared.model.Event

/**
 * Written from its caller (`com.calralia.webview.WebFragment`) and the graph's `new CoverageViewModel()`:
 * the web page's loading shown and hidden as one-off events.
 */
class CoverageViewModel : StateViewModel() {
    private val showLoading = MutableLiveData<Event<Unit>>()

    fun startLoading() {
        showLoading.postValue(Event(Unit))
    }

    fun showLoadingEvent(): LiveData<Event<Unit>> = showLoading

    /** [hideLoading] posts here. */
    fun hideLoadingEvent(): LiveData<Event<Unit>> = loading
}
