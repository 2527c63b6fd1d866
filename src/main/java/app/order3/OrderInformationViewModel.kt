/*
 * Holds one-shot order-information events that OrderViewModel posts after loading details.
 */
package app.order3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event

class OrderInformationViewModel : ViewModel() {
    val orderInfoLive = MutableLiveData<Event>()
}
