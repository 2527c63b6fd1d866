/*
 * Fetches one content item by id from the profile repository in viewModelScope and publishes its
 * processed HTML body and title through LiveData for the fragment.
 */
package com.calvania.calralia.ui.profile.web_content

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.ui.base.BaseViewModel
import com.calvania.calralia.util.customWebViewContent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jh.ProfileRepository
import kotlinx.coroutines.launch

@HiltViewModel
class WebContentViewModel @Inject constructor(val repository: ProfileRepository) : BaseViewModel() {

    val contentLiveData: MutableLiveData<String> = MutableLiveData()
    val titleLiveData: MutableLiveData<String> = MutableLiveData()

    fun fetchContent(contentId: Int) {
        viewModelScope.launch {
            val result = repository.getContent(contentId)
            // A null result counts as a failure too, and showError then gets a null message.
            if (result?.status == Status.SUCCESS) {
                contentLiveData.postValue(result.data?.content.customWebViewContent())
                titleLiveData.postValue(result.data?.title)
            } else {
                showError(result?.message)
            }
            // Runs after both branches, so loading ends on success and on failure alike.
            finishLoading()
        }
    }
}
