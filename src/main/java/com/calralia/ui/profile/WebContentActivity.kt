/*
 * Renders one custom content item in a WebView, chosen by an id that createIntent stores in the
 * intent. onCreate reads that id into contentType, falling back to TermsConditions when the extra
 * is missing, then wires the toolbar and system back to the same close-with-animation step and
 * starts collectContent. contentType must be set before collectContent runs, because the Load
 * event captures it. The view model's states drive the spinner and, for Content, fill the title
 * and load the HTML.
 */
package com.calralia.ui.profile

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.calralia.app.databinding.ActivityTermsAndConditionsBinding
import com.calralia.customcontent.CustomContent
import com.calralia.customcontent.CustomContentViewModel
import com.calralia.util.customWebViewContent
import com.calralia.util.exitAnimationDown
import com.calvania.calralia.R
import javax.inject.Inject
import lifecycle.launchOnLifecycle
import tracking.AnalyticsTracker

class WebContentActivity : BaseContentActivity() {

    @Inject
    lateinit var analyticsLogger: AnalyticsTracker

    private val viewModel: CustomContentViewModel by viewModels()

    private lateinit var binding: ActivityTermsAndConditionsBinding

    /**
     * Readable from outside but only assigned here, in onCreate from the intent extra.
     */
    var contentType: CustomContent = CustomContent.TermsConditions
        private set

    companion object {

        fun createIntent(context: Context, contentType: CustomContent): Intent {
            return Intent(context, WebContentActivity::class.java).apply {
                putExtra("content_type", contentType.id)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTermsAndConditionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without the extra, contentType keeps its TermsConditions default; with it, the id is
        // mapped through CustomContent.fromId.
        intent.extras?.getString("content_type")?.let {
            contentType = CustomContent.fromId(it)
        }

        binding.toolbar.setNavigationIcon(R.drawable.ic_back_dark)
        binding.toolbar.setNavigationOnClickListener {
            finish()
            exitAnimationDown()
        }

        // Enabled from the start, so system back always closes the screen with the same exit
        // animation as the toolbar button.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                exitAnimationDown()
            }
        })

        collectContent()
    }

    private fun collectContent() {
        launchOnLifecycle {
            // The Load event uses contentType as it stands now, and each emitted state is handled
            // as it arrives.
            viewModel.dispatch(CustomContentViewModel.Event.Load(contentType)).collect {
                when (it) {
                    // Loading shows the spinner and Ready hides it; each state drives the spinner
                    // on its own.
                    CustomContentViewModel.State.Loading -> binding.loading.show()
                    CustomContentViewModel.State.Ready -> binding.loading.hide()
                    is CustomContentViewModel.State.Content -> {
                        binding.loading.hide()
                        val content = it.content
                        // The raw HTML is reshaped for the WebView with the activity as context
                        // before it is loaded.
                        val customHtml = content.html.customWebViewContent(this@WebContentActivity)
                        binding.titleText.text = content.title
                        // The android_res base URL lets relative references in the HTML resolve
                        // against app resources; the HTML is given as UTF-8 text/html with no
                        // history URL.
                        binding.webView.loadDataWithBaseURL(
                            "file:///android_res/",
                            customHtml,
                            "text/html",
                            "UTF-8",
                            null,
                        )
                        binding.webView.settings
                        // A transparent background lets the layout behind show through the
                        // rendered content.
                        binding.webView.setBackgroundColor(Color.TRANSPARENT)
                    }
                }
            }
        }
    }
}
