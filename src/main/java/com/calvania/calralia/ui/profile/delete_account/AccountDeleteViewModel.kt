/*
 * Loads deletion reasons and deletes the account through ProfileRepository in viewModelScope,
 * exposing outcomes as LiveData. Values are set with postValue from the coroutines. reasonsData
 * feeds the reason list, deleteResultData receives the payload of a successful deletion, and
 * deleteSuccessData is set to true on an error or a null response.
 */
package com.calvania.calralia.ui.profile.delete_account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvania.calralia.shared.model.DeleteReason
import com.calvania.calralia.shared.model.Result
import com.calvania.calralia.shared.model.Status
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import repository.ProfileRepository

@HiltViewModel
class AccountDeleteViewModel @Inject constructor(val profileRepository: ProfileRepository) :
    ViewModel() {
    val reasonsData = MutableLiveData<List<DeleteReason>>()
    val deleteResultData = MutableLiveData<Result?>()
    val deleteSuccessData = MutableLiveData<Boolean?>()

    fun deleteAccount(deleteReasonId: Int?, textComment: String?) {
        viewModelScope.launch {
            val response = profileRepository.deleteAccount(deleteReasonId, textComment)
            // A null response is taken as a failure, so the loader does not stay up.
            when (response?.status) {
                // Success data is cast to Result; if the data is null, nothing is posted.
                Status.SUCCESS -> {
                    (response.data as Result?)?.run {
                        deleteResultData.postValue(this)
                    }
                }
                Status.ERROR, null -> {
                    // Both an error status and a missing response post true here.
                    deleteSuccessData.postValue(true)
                }
                else -> {
                    //nothing to do
                }
            }
        }
    }

    fun getReasons() {
        viewModelScope.launch {
            val res = profileRepository.getDeleteReasons()
            when (res?.status) {
                Status.SUCCESS -> {
                    (res.data as List<DeleteReason>?)?.run {
                        reasonsData.postValue(this)
                    }
                }
                else -> {
                    // other statuses are ignored
                }
            }
        }
    }

}
