/*
 * Shows the privacy policy as HTML in a WebView. onCreateView inflates the data-bound layout and
 * stores the binding, and onViewCreated then uses that binding, so the two must run in that order.
 * onViewCreated sets the localized title, makes the WebView transparent and asks the
 * ProfileViewModel for the content. Only a successful response is loaded into the WebView.
 */
package com.calvania.calralia.ui.profile

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.Content
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.shared.model.Resource
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.util.commonTitle
import com.calvania.calralia.util.customWebViewContent
import com.calvania.calralia.util.prefs.IPreferenceStorage
import javax.inject.Inject
import qg.LocalizationManager
import rg.FragmentPrivacyPolicyBinding

class PrivacyPolicyFragment : Hilt_PrivacyPolicyFragment() {

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    private lateinit var dataBinding: FragmentPrivacyPolicyBinding
    private val viewModel by viewModels<ProfileViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_privacy_policy, container, false)
        // Binding expressions in the layout only follow LiveData changes when a lifecycle owner is
        // set.
        dataBinding.lifecycleOwner = this
        dataBinding.viewModel = viewModel
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commonTitle(localizationManager.getString("global.privacy"))
        // A transparent WebView lets the layout's own background show behind the HTML.
        dataBinding.webView.setBackgroundColor(Color.TRANSPARENT)
        observeContent()
    }

    private fun observeContent() {
        // Request the privacy policy page, which has content id 2
        viewModel.loadContentById(2)
        // Loading the id before observing still works: the trigger keeps its value, and the
        // switchMap starts the repository call once this observer becomes active. Using
        // viewLifecycleOwner ties the observer to the view rather than to the fragment.
        viewModel.contentById.observe(viewLifecycleOwner, EventObserver { response: Resource<Content> ->
            if (response.status == Status.SUCCESS) {
                val data = response.data
                val content = customWebViewContent(data?.content)
                // The android_res base URL lets relative references in the HTML resolve against
                // the app's resources.
                dataBinding.webView.loadDataWithBaseURL("file:///android_res/", content, "text/html", "UTF-8", null)
            }
        })
    }
}
