/*
 * Checks that ContentViewModel loads a page by its key and reports the outcome as a UiState. The
 * fake use case records each id it is asked for and answers only "3", with the terms content. The
 * flow returned by the first dispatch is collected on the main dispatcher, and idling
 * Robolectric's main looper runs the launch and the load before each assertion.
 */
package com.calralia.customcontent.presentation

import android.os.Looper
import arrow.core.left
import arrow.core.right
import com.calralia.customcontent.domain.CustomContent
import com.calralia.customcontent.presentation.ContentViewModel.Action.OpenContentWithKey
import com.calralia.customcontent.presentation.ContentViewModel.UiState
import com.calralia.sdk.model.Content
import content.GetContentByKeyUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContentViewModelTest {

    private val terms = Content(3, "Terms", "<p>Terms</p>")
    private val requested = mutableListOf<String>()
    private val viewModel = ContentViewModel(object : GetContentByKeyUseCase {
        override suspend fun invoke(id: String) = run {
            requested += id
            // Any id other than "3" fails, so the custom "missing-page" key ends in the error
            // state.
            if (id == "3") terms.right() else GetContentByKeyUseCase.Error.Generic.left()
        }
    })

    @Test
    fun pageLoadsByItsKeysIdAndAFailedLoadShowsTheError() {
        val seen = mutableListOf<UiState>()
        val state = viewModel.dispatch(OpenContentWithKey(CustomContent.TermsConditions))
        val job = CoroutineScope(Dispatchers.Main).launch { state.collect { seen += it } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(UiState.Success(terms), seen.last())

        // The flow this second dispatch returns is not collected; the error reaches seen through
        // the flow the first dispatch returned.
        viewModel.dispatch(OpenContentWithKey(CustomContent.Custom("missing-page")))
        shadowOf(Looper.getMainLooper()).idle()
        job.cancel()

        // The terms key is asked for as id "3", and a custom key by its own string.
        assertEquals(listOf("3", "missing-page"), requested)
        assertEquals(UiState.Error, seen.last())
    }
}
