/*
 * Fetches user accounts and deletes an account through the injected CalraliaApi, launching each
 * call in viewModelScope so it is cancelled along with the ViewModel. Results arrive as FetchState
 * values, and the code changes state only on Content or, for deletion, on Error, by posting to the
 * LiveData fields that the UI observes.
 */
package account.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calralia.sdk.model.DeleteUserAccountRequest
import com.calralia.sdk.model.EmailValidationResponse
import app.fetch.flow.FetchState
import kotlinx.coroutines.launch
import app.sdk.delegate.CalraliaApi

class UserAccountViewModel(private val calraliaSDK: CalraliaApi) : ViewModel() {
    val items = MutableLiveData<List<*>>()
    val deleteResult = MutableLiveData<EmailValidationResponse>()
    val deleteFailed = MutableLiveData<Boolean>()

    fun loadItems() {
        viewModelScope.launch {
            val result = calraliaSDK.getUserAccounts()
            when (result) {
                is FetchState.Content -> items.postValue(result.value)
                is FetchState.Error -> {

                }
                else -> {

                }
            }
        }
    }

    /**
     * A successful deletion posts the response to deleteResult and an Error posts true to
     * deleteFailed, so observers need both fields.
     */
    fun deleteAccount(id: Int, password: String?) {
        viewModelScope.launch {
            val result = calraliaSDK.deleteUserAccount(DeleteUserAccountRequest(id, password))
            when (result) {
                is FetchState.Content -> deleteResult.postValue(result.value)
                is FetchState.Error -> deleteFailed.postValue(true)
                else -> {

                }
            }
        }
    }
}
