/*
 * Renders each UiState from the content flow into WebContentActivity's views. Loading and Error
 * only toggle the loading view. Success fills the title and loads the built HTML into the WebView.
 */
package com.calralia.customcontent.presentation

import android.graphics.Color
import app.util.RatingLauncher
import com.calralia.customcontent.presentation.ContentViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(
    private val activity: WebContentActivity
) : FlowCollector<UiState> {

    override suspend fun emit(value: UiState) {
        handleState(value)
    }

    private suspend fun handleState(state: UiState) {
        when (state) {
            // Only the spinner is hidden, so the title and page stay as they were.
            UiState.Error -> activity.binding.loadingView.hideLoading()

            UiState.Loading -> activity.binding.loadingView.showLoading()

            is UiState.Success -> {
                activity.binding.loadingView.hideLoading()

                val custom = state.content

                val html = RatingLauncher.buildHtml(custom.content, activity)
                activity.binding.titleView.text = custom.title
                activity.binding.webView.loadDataWithBaseURL(
                    "file:///android_res/",
                    html,
                    "text/html",
                    "UTF-8",
                    null
                )
                activity.binding.webView.settings.apply {

                }
                // Lets the layout's own background show behind the loaded page.
                activity.binding.webView.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }
}
