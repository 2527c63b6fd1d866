/*
 * Shows the terms and conditions inside a fragment. onCreateView inflates a data-bound layout and
 * hands it the ProfileViewModel. onActivityCreated then sets the localized title, asks the view
 * model to load its contents and starts observing them. Only a SUCCESS result is rendered into the
 * WebView; other statuses leave the view unchanged.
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
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.util.commonTitle
import com.calvania.calralia.util.customWebViewContent
import com.calvania.calralia.util.prefs.IPreferenceStorage
import databinding.FragmentTermsAndConditionsBinding
import javax.inject.Inject
import localization.LocalizationManager

class TermsAndConditionsFragment : Hilt_TermsAndConditionsFragment() {

    /**
     * Assigned in onCreateView, and every later access relies on that method having already run.
     */
    private lateinit var dataBinding: FragmentTermsAndConditionsBinding
    private val viewModel by viewModels<ProfileViewModel>()

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    /**
     * Runs after onCreateView, so dataBinding and viewLifecycleOwner are both ready when
     * observeContent subscribes.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        commonTitle(this, localizationManager.getText("global.terms-conditions"))
        viewModel.loadContents()
        observeContent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_terms_and_conditions, container, false
        )
        dataBinding.lifecycleOwner = this
        dataBinding.viewModel = viewModel
        return dataBinding.root
    }

    private fun observeContent() {
        // Observing with viewLifecycleOwner ties the subscription to the view, so updates stop
        // once the view is destroyed.
        viewModel.contents.observe(viewLifecycleOwner, EventObserver {
            if (it.status == Status.SUCCESS) {
                // The terms text is the third entry of the loaded contents
                val content = it.data?.get(2)?.content
                // Relative references in the HTML resolve against the app resource base URL, and
                // the transparent background set below lets the layout show behind the page.
                dataBinding.webView.loadDataWithBaseURL("file:///android_res/", content.customWebViewContent(), "text/html", "UTF-8", null)
                dataBinding.webView.settings
                dataBinding.webView.setBackgroundColor(Color.TRANSPARENT)
            }
        })
    }

}
