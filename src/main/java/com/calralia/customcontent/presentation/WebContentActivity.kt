/*
 * Shows one content page, chosen by a CustomContent id passed in the launching intent. newIntent
 * stores the id, and onCreate turns it back into a CustomContent. onCreate then starts collecting
 * the view model's states for that content into UiStateCollector. That collector writes straight
 * into binding, so binding must be inflated first.
 */
package com.calralia.customcontent.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import app.extensions.applyReverseTransition
import app.resources.DrawableIds
import app.util.collectWhenCreated
import com.calralia.customcontent.databinding.ActivityWebContentBinding
import com.calralia.customcontent.domain.CustomContent

internal class WebContentActivity : InputType() {
    /**
     * Assigned in onCreate before collection starts. UiStateCollector reads it from outside, which
     * is why it is internal.
     */
    internal lateinit var binding: ActivityWebContentBinding
        private set

    /**
     * Used when the intent has no content_type extra.
     */
    private var contentType: CustomContent = CustomContent.TermsConditions

    private val viewModel: ContentViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebContentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The extra holds only the id string. For example, "3" becomes TermsConditions and an
        // unknown "99" becomes Custom("99").
        intent.extras?.getString(EXTRA_CONTENT_TYPE)?.let { type ->
            contentType = CustomContent.createCustomContent(type)
        }

        binding.toolbar.apply {
            setNavigationIcon(DrawableIds.commonIcBackBlack24dp)
            setNavigationOnClickListener {
                finish()
                applyReverseTransition()
            }
        }

        // Back press and the toolbar arrow both finish with the reverse transition, so the exit
        // looks the same either way.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                    applyReverseTransition()
                }
            })

        // Runs after contentType has been resolved, because the dispatch below reads it.
        collectUiState()
    }

    private fun collectUiState() {
        collectWhenCreated {
            // Each UiState emitted by the dispatched flow is handed to a collector bound to this
            // activity.
            viewModel.dispatch(ContentViewModel.Action.OpenContentWithKey(contentType))
                .collect(UiStateCollector(this@WebContentActivity))
        }
    }

    companion object {
        private const val EXTRA_CONTENT_TYPE = "content_type"

        /**
         * Only the id is put in the intent, so a Custom page keeps just its id when it is rebuilt
         * in onCreate.
         */
        fun newIntent(context: Context, contentType: CustomContent): Intent {
            return Intent(context, WebContentActivity::class.java).apply {
                putExtra(EXTRA_CONTENT_TYPE, contentType.id)
            }
        }
    }

}
