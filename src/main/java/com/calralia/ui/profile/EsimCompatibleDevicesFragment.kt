/*
 * Shows the list of eSIM-capable devices as an HTML page in a WebView. On each resume it sends a
 * LoadDevices event carrying the bundled device list to the view model and collects the resulting
 * states. Loading shows the linear progress bar. Success hides the bar, sets the toolbar title and
 * renders the returned HTML through HtmlTemplate. Error only hides the bar.
 */
package com.calralia.ui.profile

import android.graphics.Color
import androidx.fragment.app.viewModels
import bb.setToolbarTitle
import cb.ViewBindingDelegate
import com.calralia.app.databinding.FragmentEsimCompatibleDevicesBinding
import com.calralia.customcontent.CustomContent
import dagger.hilt.android.AndroidEntryPoint
import ec.EsimCompatibleDevicesViewModel
import app.callback.setGone
import app.callback.setVisible
import javax.inject.Inject
import preferences.PreferenceStorage
import app.res.LayoutIds
import ya.HtmlTemplate
import ya.launchInLifecycle

@AndroidEntryPoint
class EsimCompatibleDevicesFragment :

    Hilt_EsimCompatibleDevicesFragment(

        LayoutIds.ESIM_COMPATIBLE_DEVICES

    ) {

    private val viewModel: EsimCompatibleDevicesViewModel by viewModels()

    private val binding by ViewBindingDelegate(FragmentEsimCompatibleDevicesBinding::class.java, this)

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    override fun onResume() {

        super.onResume()

        // A fresh LoadDevices request starts every time the fragment resumes, so coming back to
        // the screen reloads and re-renders the page.
        launchInLifecycle {

            viewModel.process(

                EsimCompatibleDevicesViewModel.Event.LoadDevices(

                    devices = CustomContent.SupportedEsimDevices.DEVICES

                )

            ).collect {

                when (it) {

                    is EsimCompatibleDevicesViewModel.State.Success -> {

                        hide(binding.loadingIndicator.linearProgressBar)

                        setToolbarTitle(it.screenTexts.screenTitle)

                        // HtmlTemplate wraps the screen's HTML content, using the host activity as
                        // context, before the WebView gets it; requireActivity throws if the
                        // fragment is not attached.
                        val html = HtmlTemplate.build(
                            content = it.screenTexts.htmlContent,
                            context = requireActivity()
                        )

                        // The android_res base URL makes relative references in the page resolve
                        // against the app's packaged resources, and no history URL is given.
                        binding.webView.loadDataWithBaseURL(
                            "file:///android_res/",
                            html,
                            "text/html",
                            "UTF-8",
                            null
                        )

                        binding.webView.settings

                        // Transparent so the screen background shows behind the page
                        binding.webView.setBackgroundColor(Color.TRANSPARENT)
                    }

                    // The progress bar is shown only while loading; success and error hide it.
                    EsimCompatibleDevicesViewModel.State.Loading -> {

                        show(binding.loadingIndicator.linearProgressBar)

                    }

                    // On error the page is left as it was and no message is shown here.
                    EsimCompatibleDevicesViewModel.State.Error -> {

                        hide(binding.loadingIndicator.linearProgressBar)

                    }

                }

            }

        }

    }

}
