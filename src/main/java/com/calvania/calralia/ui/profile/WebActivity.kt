/*
 * Opens a remote page in a WebView under a toolbar title. createIntent stores the title and URL as
 * extras. onCreate enables JavaScript, installs a client whose onPageFinished hides the loader and
 * sets pageLoaded, and then starts loading. onResume re-reads the title, rewires the toolbar close
 * action and shows the loader only while pageLoaded is false, so that flag is the state the two
 * callbacks share.
 */
package com.calvania.calralia.ui.profile

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.p_2
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.calvania.calralia.R
import com.calvania.calralia.util.commonTitle
import com.calvania.calralia.util.exitAnimationDown
import databinding.ActivityWebBinding

class WebActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWebBinding

    /**
     * Set only from onPageFinished, and it keeps later resumes from showing the loader again.
     */
    private var pageLoaded = false

    companion object {
        fun createIntent(context: Context, title: String, url: String): Intent {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("extra_title", title)
            intent.putExtra("extra_url", url)
            return intent
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        exitAnimationDown(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web)

        // Without this extra nothing is loaded and pageLoaded stays false, so the loader is shown
        // on every resume.
        val murl = intent.getStringExtra("extra_url")
        murl?.let {
            // The flag is appended as a query string, so a url of page becomes page?web_view=true.
            val url = "$it?web_view=true"

            binding.webView.settings.javaScriptEnabled = true
            // The client is installed before loadUrl so that the first load already reports
            // onPageFinished.
            binding.webView.webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.loader.hide()
                    binding.loading = true
                    pageLoaded = true
                }
            }
            binding.webView.loadUrl(url)
        }
    }

    /**
     * Title, toolbar listener and loader run on every resume. The loader is shown only while no
     * page has finished loading yet.
     */
    override fun onResume() {
        super.onResume()

        val title = intent.getStringExtra("extra_title")
        title?.let {
            commonTitle(this, it)
        }

        binding.root.findViewById<Toolbar>(R.id.toolbar_common).setNavigationOnClickListener {
            closeOnClick(it)
        }

        if (!pageLoaded) {
            binding.loader.show()
        }

    }

    private fun closeOnClick(view: View) {
        finish()
        exitAnimationDown(this)
    }

    private var delegate: AppCompatDelegate? = null

    /**
     * Wraps the superclass delegate once and caches it, so every call returns the same instance.
     */
    override fun getDelegate(): AppCompatDelegate {
        if (delegate == null) {
            delegate = p_2(super.getDelegate())
        }
        return delegate!!
    }

}
