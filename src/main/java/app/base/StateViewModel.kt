/*
 * Gives screens LiveData channels to observe for success, loading, error, title and navigation
 * signals, each value wrapped in Event. Every helper uses postValue, so it may be called off the
 * main thread; several posts before the main thread runs deliver only the last value.
 */
package app.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections

import com.calvania.calralia.shared.model.Event

open class StateViewModel : ViewModel() {

    val success = MutableLiveData<Event<Unit>>()
    val loading = MutableLiveData<Event<Unit>>()
    val error = MutableLiveData<Event<String>>()
    val title = MutableLiveData<Event<String?>>()
    val navigation = MutableLiveData<Event<NavDirections?>>()

    fun hideLoading() {
        loading.postValue(Event(Unit))
    }

    fun navigate(directions: NavDirections?) {
        navigation.postValue(Event(directions))
    }

    fun postTitle(title: String?) {
        this.title.postValue(Event(title))
    }

    fun postSuccess() {
        success.postValue(Event(Unit))
    }

    fun showError(message: String) {
        error.postValue(Event(message))
    }
}
