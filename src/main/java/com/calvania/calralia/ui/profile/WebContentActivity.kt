/*
 * Renders one piece of profile content, chosen by a numeric type, as HTML together with its title.
 * createIntent stores the type as an extra, and onCreate reads it back, binds the ProfileViewModel
 * and calls observeContent. That method requests the content for this type and observes the
 * result. A SUCCESS result fills the title view and loads the HTML into the WebView, and both back
 * and toolbar navigation finish the activity and call exitAnimationDown.
 */
package com.calvania.calralia.ui.profile

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.calvania.calralia.CalraLiaApp
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.util.customWebViewContent
import com.calvania.calralia.util.exitAnimationDown
import com.calvania.calralia.util.prefs.IPreferenceStorage
import databinding.ActivityTermsAndConditionsBinding
import javax.inject.Inject
import localization.LocalizationManager

class WebContentActivity : Hilt_WebContentActivity() {

    private lateinit var binding: ActivityTermsAndConditionsBinding

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    /**
     * Keeps the value 3 only when the launch Intent carries no extras at all.
     */
    private var contentType = 3
    private val viewModel by viewModels<ProfileViewModel>()

    companion object {
        fun createIntent(context: Context, contentType: Int): Intent {
            val intent = Intent(context, WebContentActivity::class.java)
            intent.putExtra("content_type", contentType)
            return intent
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        exitAnimationDown(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CalraLiaApp.setupActivity(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_terms_and_conditions)
        intent.extras?.let {
            // Bundle.getInt returns 0 for a missing key, so extras that lack content_type give
            // contentType 0, not 3.
            contentType = it.getInt("content_type")
        }

        binding.viewModel = viewModel
        observeContent()

        binding.toolbar.setNavigationIcon(R.drawable.ic_back_dark)
        binding.toolbar.setNavigationOnClickListener { closeOnClick(it) }
    }

    private fun observeContent() {
        // Runs after onCreate has read contentType, so the request uses the type taken from the
        // Intent.
        viewModel.loadContent(contentType)
        viewModel.content.observe(this, EventObserver {
            if (it.status == Status.SUCCESS) {
                val content = it.data
                val html = content?.content.customWebViewContent()
                binding.title.text = content?.title
                // The HTML has already passed through customWebViewContent, and its relative
                // references resolve against the app resource base URL.
                binding.webView.loadDataWithBaseURL("file:///android_res/", html, "text/html", "UTF-8", null)
                binding.webView.settings
                binding.webView.setBackgroundColor(Color.TRANSPARENT)
            }
        })

    }

    private fun closeOnClick(view: View) {
        finish()
        exitAnimationDown(this)
    }

}
