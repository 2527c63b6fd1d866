/*
 * Holds one observable LiveData value of any type for its observers.
 */
package app.order3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class StatusViewModel : ViewModel() {
    val liveData = MutableLiveData<Any>()
}
