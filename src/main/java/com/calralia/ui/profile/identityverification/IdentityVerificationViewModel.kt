/*
 * Loads the identity verification statuses from the repository in a coroutine, maps each item to
 * an IdentityAuthenticationStatus and publishes the list through statuses.
 */
package com.calralia.ui.profile.identityverification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calralia.shared.model.Status
import da.BaseViewModel
import ia.ErrorEvent
import kotlinx.coroutines.launch
import tg.SeeMoreRepository

class IdentityVerificationViewModel(
    val repository: SeeMoreRepository,
) : BaseViewModel() {

    val statuses = MutableLiveData<List<IdentityAuthenticationStatus>>()

    val event = MutableLiveData<ErrorEvent<Unit>>()

    fun loadStatuses() {
        viewModelScope.launch {
            val resource = repository.getIdentityStatuses()
            when (resource?.status) {
                Status.SUCCESS -> {
                    // Null data or a null list makes items null, and the check below then skips it
                    // just as it skips an empty list.
                    val items = resource.data?.j0()?.map { dto ->
                        IdentityAuthenticationStatusMapper.map(dto)
                    }
                    // Only publish a non-empty result
                    if (items?.isNotEmpty() == true) {
                        statuses.postValue(items)
                    }
                }

                Status.ERROR -> {}
                Status.LOADING -> {}
                Status.REDIRECT -> {}
                null -> {}
            }.also {
                // This is chained with also onto the whole when, so the completion event is posted
                // after every outcome, including errors and a null resource.
                loadCompletedEvent().postValue(ErrorEvent(Unit))
            }
        }
    }

}
