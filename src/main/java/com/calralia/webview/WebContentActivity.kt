/*
 * Shows one piece of HTML content, terms and conditions by default, inside a WebView. `onCreate`
 * reads the content type from the `content_type` extra written by `newIntent`, sets up toolbar and
 * system back, then starts collecting states from `ContentViewModel`. Success renders the body
 * through `HtmlRenderer` and loads it. Error and Loading only toggle the error frame.
 */
package com.calralia.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import bb.ActivityUtils
import com.calralia.customcontent.CustomContent
import com.calralia.webview.databinding.ActivityTermsAndConditionsBinding
import ec.ContentViewModel
import ec.ContentViewModel.Action
import ec.ContentViewModel.State.Error
import ec.ContentViewModel.State.Loading
import ec.ContentViewModel.State.Success
import fc.ImageResources
import javax.inject.Inject
import preferences.PreferenceStorage
import ya.HtmlRenderer
import ya.launchWithLifecycle

class WebContentActivity : BaseWebActivity() {

    @Inject
    lateinit var preferenceStorage: PreferenceStorage


    private val viewModel: ContentViewModel by viewModels()

    private lateinit var binding: ActivityTermsAndConditionsBinding
    /**
     * Stays `TermsConditions` when the intent has no `content_type` string.
     */
    private var contentType: CustomContent = CustomContent.TermsConditions


    /**
     * Loading and Success both reset the error frame, so a retry that succeeds clears a previous
     * error.
     */
    private fun collectContentState() {
        launchWithLifecycle {
            viewModel.process(Action.LoadContent(contentType)).collect { state ->
                when (state) {
                    is Success -> {
                        binding.layoutFrameError.resetState()
                        val content = state.content
                        val styledContent =
                            HtmlRenderer.render(content.body, this@WebContentActivity)
                        binding.textTitle.text = content.title
                        binding.webView.loadDataWithBaseURL(
                            "file:///android_res/",
                            styledContent,
                            "text/html",
                            "UTF-8",
                            null
                        )
                        binding.webView.settings
                        // A fully transparent background lets the layout behind the WebView show
                        // through.
                        binding.webView.setBackgroundColor(0x00000000)
                    }

                    Error -> binding.layoutFrameError.showError()

                    Loading -> binding.layoutFrameError.resetState()
                }
            }
        }
    }

    private fun onNavigationBack(view: View) {
        finish()
        ActivityUtils.applyBackTransition(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTermsAndConditionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The key must match the one `newIntent` writes; the value is turned back into a
        // `CustomContent` by its id.
        intent.extras?.run {
            getString("content_type")?.let {
                contentType = CustomContent.createCustomContent(it)
            }
        }
        binding.toolbar.setNavigationIcon(ImageResources.ic_back)
        binding.toolbar.setNavigationOnClickListener {
            onNavigationBack(it)
        }
        // Handles system back so it behaves like the toolbar arrow, with the same back transition
        // after `finish`.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                ActivityUtils.applyBackTransition(this@WebContentActivity)
            }
        })
        // Called last so that `LoadContent` uses the content type already read from the intent.
        collectContentState()
    }

    companion object {
        fun newIntent(context: Context, contentType: CustomContent): Intent {
            return Intent(context, WebContentActivity::class.java).apply {
                putExtra("content_type", contentType.id)
            }
        }
    }
}
