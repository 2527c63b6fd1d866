/*
 * Shows a page of HTML content in a WebView. The fragment asks its ProfileViewModel to fetch
 * contents, observes the resulting event, and on success uses the entry at index 6 for the screen
 * title and the page body. Any other status changes nothing on screen.
 */
package com.calvania.calralia.ui.profile

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import bindings.FragmentEsimCompatibleDevicesBinding
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.util.commonTitle
import com.calvania.calralia.util.customWebViewContent
import com.calvania.calralia.util.prefs.IPreferenceStorage
import javax.inject.Inject
import localization.LocalizationManager

class EsimCompatibleDevicesFragment: Hilt_EsimCompatibleDevicesFragment() {
    private lateinit var dataBinding : FragmentEsimCompatibleDevicesBinding
    private val viewModel by viewModels<ProfileViewModel>()

    @Inject lateinit var preferenceStorage: IPreferenceStorage
    @Inject lateinit var localizationManager: LocalizationManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_esim_compatible_devices, container, false)
        // The lifecycle owner lets binding expressions that read LiveData from the view model
        // refresh while the view exists.
        dataBinding.setLifecycleOwner(viewLifecycleOwner)
        dataBinding.setViewModel(viewModel)
        return dataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.fetchContents()
        observeCompatibleDevicesContent()
    }

    private fun observeCompatibleDevicesContent(){
        viewModel.getContentData().observe(viewLifecycleOwner, EventObserver { resource ->
            when(resource.status){
                Status.SUCCESS -> {
                    // Requires a non-null title in the entry at index 6, since the !! throws
                    // otherwise.
                    commonTitle(resource.data?.get(6)?.title!!)
                    dataBinding.webView.loadDataWithBaseURL("file:///android_res/", customWebViewContent(resource.data?.get(6)?.content), "text/html", "UTF-8",null)
                    dataBinding.webView.settings
                    // A transparent background lets the fragment's own background show behind the
                    // page.
                    dataBinding.webView.setBackgroundColor(Color.TRANSPARENT)
                }
                else -> {}
            }
        })
    }
}
