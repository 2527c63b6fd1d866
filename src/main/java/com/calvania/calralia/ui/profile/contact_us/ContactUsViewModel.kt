/*
 * Posts a contact form to ContactRepository on the IO dispatcher and reports the outcome to the
 * fragment through LiveData events. A loading overlay surrounds the call. On success it shows the
 * server's message, sends a success event and logs analytics; otherwise it shows the response's
 * message as an error.
 */
package com.calvania.calralia.ui.profile.contact_us

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.calvania.calralia.shared.model.Contact
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory
import dagger.hilt.android.lifecycle.HiltViewModel
import datasource.ContactRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class ContactUsViewModel @Inject constructor(val repository: ContactRepository): BaseViewModel(), ContactUsListener {

    val successEvent = MutableLiveData<Event<Unit>>(Event(Unit))
    /**
     * Set by the fragment from its navigation argument and sent under the bundle key "key" with
     * the submit event.
     */
    var source: String = "default"

    override fun submitContact(contact: Contact) {
        postContact(contact)
    }

    private fun postContact(contact: Contact) {

        showLoading()

        // This block runs off the main thread, which is why successEvent uses postValue.
        viewModelScope.launch(Dispatchers.IO) {

            val response = repository.postContact(contact)

            when (response.status) {

                Status.SUCCESS -> {
                    response.data?.message?.let { showSuccessMessage(it) }
                    successEvent.postValue(Event(Unit))

                    sendAnalytics()
                }

                else -> {
                    showErrorMessage(response.message)
                }
            }

            // Reached after both branches, so the overlay shown before launch is hidden on success
            // and on error.
            hideLoading()
        }
    }

    private fun sendAnalytics() {
        EventManager().sendEvent(
            EventCategory(
                EventName.contactFormSubmit,
                Bundle().apply { putString("key", source) }))
    }
}
