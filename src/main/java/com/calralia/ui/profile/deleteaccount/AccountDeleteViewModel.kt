/*
 * Deletes the account and loads the list of reasons through ProfileRepository, each call in its
 * own coroutine on viewModelScope. Results go to LiveData fields that the screen observes, so
 * nothing is returned to the caller directly.
 */
package com.calralia.ui.profile.deleteaccount

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calralia.network.model.ResultEntity
import com.calralia.shared.model.Status
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import repository.ProfileRepository

@HiltViewModel
class AccountDeleteViewModel @Inject constructor(val profileRepository: ProfileRepository) : ViewModel() {

    /**
     * The element type is left open, and the list is only set by a successful fetchReasons.
     */
    val reasons: MutableLiveData<List<*>> = MutableLiveData<List<*>>()
    val deleteResult: MutableLiveData<ResultEntity> = MutableLiveData<ResultEntity>()
    /**
     * Nothing in this class sets this back to false, so an observer gets true again on each failed
     * delete.
     */
    val errorFlag: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * Only a SUCCESS with non-null data posts deleteResult; ERROR or a null response sets
     * errorFlag. Any other status changes nothing.
     */
    fun deleteAccount(id: Int?, password: String?) {
        viewModelScope.launch {
            val response = profileRepository.deleteAccount(id, password)
            when (response?.status) {
                Status.SUCCESS -> response?.data?.let { deleteResult.postValue(it) }
                Status.ERROR, null -> errorFlag.postValue(true)
                else -> {}
            }
        }
    }

    fun fetchReasons() {
        viewModelScope.launch {
            val response = profileRepository.getReasons()
            when (response?.status) {
                Status.SUCCESS -> response?.data?.let { reasons.postValue(it) }
                // A failed fetch is ignored, so reasons keeps its earlier value, or stays unset if
                // there was none.
                Status.ERROR -> {}
                else -> {}
            }
        }
    }

}
