package com.calralia.auth.presentation

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The SSO provider's sign-in page (written from its callers, [SSOLoginActivity] and the auth screen): the redirect back
 * to the app's [scheme] is handed to [onCallback] instead of being loaded; back closes the page.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebAuthScreen(url: String, scheme: String, onCallback: (Uri) -> Unit, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    BackHandler(onBack = onDismiss)
    AndroidView(modifier = modifier, factory = { context ->
        WebView(context).apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    if (request.url.scheme != scheme) return false
                    onCallback(request.url)
                    return true
                }
            }
            loadUrl(url)
        }
    })
}
