/*
 * Fills a RecyclerView carousel with empty-state pages, one per MySimsState in the fixed list. The
 * adapter inflates a binding and passes each position's state to the view holder. The holder's
 * bind resets some button defaults, picks a render method by variant, then shows the root. All
 * pages share one layout, so each render method sets only the image, texts and button visibilities
 * it touches, and on a recycled holder every other view keeps its last value. Clicks go back
 * through each state's onClick, except the offline-continue button, which starts
 * OfflineModeSavedEsimActivity itself.
 */
package com.calralia.ui.mysims

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callback.setGone
import app.callback.setVisible
import com.calralia.app.databinding.ItemMysimsEmptyContentBinding
import com.calralia.offlinemode.OfflineModeSavedEsimActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.components.BaseOutlinedIconButton
import app.localization.LocaleHolder
import app.localization.currentEsimsEmptySubtitle
import app.localization.currentEsimsEmptyTitle2
import app.localization.currentSimsErrorSubtitle
import app.localization.freemiumEmptyButton
import app.localization.getArchivedEsimsEmptySubtitle
import app.localization.archivedEsimsEmptyTitle
import app.localization.getArchivedEsimsEmptyTitle2
import app.localization.archivedEsimsLoginEmptySubtitle
import app.localization.getArchivedSimsErrorSubtitle
import app.localization.getFindOutHowReferralButton
import app.localization.freemiumEsimsEmptySubtitle
import app.localization.freemiumEsimsEmptyTitle
import app.localization.getLoginEmptyEsimsSubtitle
import app.localization.getLoginEmptyEsimsTitle
import app.localization.getLoginSignUpButton
import app.localization.networkErrorTitle
import app.localization.offlineContinueButton
import app.localization.offlineErrorDescriptionLabel
import app.localization.offlineRetryConnectionButton
import app.localization.offlineYouAreOfflineLabel
import app.localization.purchaseEsimButtonText
import app.localization.referralEmptyTitle
import app.localization.tryAgainButton
import app.resources.DrawableIds
import app.resources.ViewIds
import autorenewal.theme.RenewalTextStyles

/**
 * RecyclerView Adapter for EmptyState paging carousel.
 *
 */
class EmptyStatePagingAdapter(
    private val pages: List<MySimsState>,
) : RecyclerView.Adapter<EmptyStatePagingAdapter.EmptyStateContentViewHolder>() {

    /**
     * attachToParent is false because RecyclerView adds item views to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmptyStateContentViewHolder = EmptyStateContentViewHolder(
        ItemMysimsEmptyContentBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    )

    /**
     * The page list is fixed when the adapter is built, so the count never changes and the adapter
     * sends no change notifications.
     */
    override fun getItemCount(): Int = pages.size

    override fun onBindViewHolder(holder: EmptyStateContentViewHolder, position: Int) {
        // The position indexes straight into pages; RecyclerView only asks for positions below
        // getItemCount.
        holder.bind(pages[position])
    }

    /**
     * ViewHolder for EmptyState carousel items.
     *
     */
    class EmptyStateContentViewHolder(private val binding: ItemMysimsEmptyContentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * These defaults are set before the variant dispatch, so any variant that leaves the
         * buttons alone shows a hidden primary and a secondary with the referral label, not a
         * recycled page's settings.
         */
        fun bind(state: MySimsState) {
            binding.secondaryButton.text = LocaleHolder.getFindOutHowReferralButton()
            binding.primaryButton.setGone()

            when (state) {
                is MySimsState.LoggedInState -> renderLoggedInState(state)
                is MySimsState.LoggedOutState -> renderLoggedOutState(state)
                is MySimsState.FreemiumState -> renderFreemiumState(state)
                is MySimsState.ErrorState -> renderErrorState(state)
                is MySimsState.ReferralState -> renderReferralState(state)
            }
            // The root becomes visible only after the variant's content has been filled in.
            binding.main.setVisible()
        }

        private fun renderLoggedInState(state: MySimsState.LoggedInState) {
            // Tab 1112 gets the archived illustration and every other tab value gets the current
            // one; both disk and memory caching are turned off, so the drawable is loaded again on
            // every bind.
            if (state.currentTab == 1112) {
                Glide.with(binding.imageView)
                    .load(DrawableIds.archivedEmpty)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(binding.imageView)
            } else {
                Glide.with(binding.imageView)
                    .load(DrawableIds.currentEmpty)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(binding.imageView)
            }

            // Only tabs 1111 and 1112 set text and buttons here; any other tab value keeps
            // whatever texts the holder showed before.
            when (state.currentTab) {
                1111 -> {
                    binding.subtitleText.text = LocaleHolder.currentEsimsEmptyTitle2()
                    binding.titleText.text = LocaleHolder.currentEsimsEmptySubtitle()

                    binding.primaryButton.text = LocaleHolder.purchaseEsimButtonText()
                    binding.primaryButton.setVisible()
                    // The lambda captures this state, so rebinding swaps in the new page's
                    // callback.
                    binding.primaryButton.setOnClickListener { state.onClick() }
                    binding.secondaryButton.setGone()
                }

                1112 -> {
                    binding.subtitleText.text = LocaleHolder.getArchivedEsimsEmptyTitle2()
                    binding.titleText.text = LocaleHolder.getArchivedEsimsEmptySubtitle()
                    binding.secondaryButton.setGone()
                    // Tab 1112 shows no action button at all.
                    binding.primaryButton.setGone()
                }
            }
        }

        private fun renderLoggedOutState(state: MySimsState.LoggedOutState) {
            // Both texts start from the login strings and are replaced by the archived strings
            // when the tab is 1112, the same condition that picks the image below, so the text and
            // image always match.
            var subtitleText: String
            var titleText: String

            LocaleHolder.getLoginEmptyEsimsTitle().also {
                subtitleText = it
            }
            LocaleHolder.getLoginEmptyEsimsSubtitle().also {
                titleText = it
            }
            if (state.currentTab == 1112) {
                subtitleText = LocaleHolder.archivedEsimsEmptyTitle
                titleText = LocaleHolder.archivedEsimsLoginEmptySubtitle
            }

            if (state.currentTab == 1112) {
                Glide.with(binding.imageView)
                    .load(DrawableIds.archivedEmpty)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(binding.imageView)
            } else {
                Glide.with(binding.imageView)
                    .load(DrawableIds.currentEmpty)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(binding.imageView)
            }

            binding.subtitleText.text = subtitleText
            binding.titleText.text = titleText
            binding.primaryButton.text = LocaleHolder.getLoginSignUpButton()
            binding.primaryButton.setVisible()
            binding.primaryButton.setOnClickListener { state.onClick() }
            binding.secondaryButton.setGone()
            // The compose view is hidden so a recycled freemium page does not show its compose
            // button here.
            binding.composeView.setGone()
        }

        private fun renderFreemiumState(state: MySimsState.FreemiumState) {
            // The pending Glide request is cleared first, so an earlier load still in flight
            // cannot replace the drawable set directly on the next line.
            Glide.with(binding.imageView).clear(binding.imageView)
            binding.imageView.setImageDrawable(ContextCompat.getDrawable(binding.imageView.context, DrawableIds.freemiumEmpty))
            binding.composeView.setVisible()
            // setContent replaces any earlier composition on this view; the button's onClick
            // captures this page's state.
            binding.composeView.setContent {
                BaseOutlinedIconButton(
                    buttonTitle = LocaleHolder.freemiumEmptyButton(),
                    modifier = Modifier
                        .padding(dimensionResource(ViewIds.view3))
                        .defaultMinSize(minWidth = 46.dp)
                        .fillMaxWidth(),
                    textStyle = RenewalTextStyles.renewalSemiBoldStyle(),
                    cornerRadius = dimensionResource(ViewIds.view10),
                    onClick = { state.onClick() }
                )
            }

            binding.subtitleText.text = LocaleHolder.freemiumEsimsEmptyTitle
            binding.titleText.text = LocaleHolder.freemiumEsimsEmptySubtitle
            // Both layout buttons are hidden because the compose button is the only action on this
            // page.
            binding.primaryButton.setGone()
            binding.secondaryButton.setGone()
        }

        private fun renderErrorState(state: MySimsState.ErrorState) {
            val errorState = state.error
            // Only NoConnection gets the offline layout; every other error falls back to the
            // tab-specific retry content.
            if (errorState is MySimsState2.ErrorState.NoConnection) {
                renderErrorWithRetry(state, errorState)
            } else {
                renderErrorContent(state)
            }
        }

        private fun renderReferralState(state: MySimsState.ReferralState) {
            binding.subtitleText.text = LocaleHolder.referralEmptyTitle()
            binding.titleText.text = state.descriptionText
            Glide.with(binding.imageView)
                .load(DrawableIds.referralEmpty)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(binding.imageView)

            binding.main.invalidate()
            // Hide the purchase button, show the referral button
            binding.primaryButton.setGone()
            // Referral is the only variant that shows the secondary button, which bind has already
            // labelled; here it only gets this page's click handler.
            binding.secondaryButton.setVisible()
            binding.secondaryButton.setOnClickListener { state.onClick() }
        }

        private fun renderErrorWithRetry(state: MySimsState.ErrorState, errorState: MySimsState2.ErrorState.NoConnection) {
            // With offline content available, the primary button opens the offline screen and
            // retry moves to the tertiary button; otherwise the primary button is the retry and
            // titleText is not set.
            if (errorState.isOfflineAvailable) {
                binding.titleText.text = LocaleHolder.offlineErrorDescriptionLabel
                binding.primaryButton.text = LocaleHolder.offlineContinueButton
                binding.primaryButton.setVisible()
                binding.primaryButton.setOnClickListener {
                    val context = binding.root.context
                    // This uses the root's context and does not go through state.onClick, so the
                    // state's callback is not told about this action.
                    context.startActivity(Intent(context, OfflineModeSavedEsimActivity::class.java))
                }

                binding.tertiaryButton.text = LocaleHolder.offlineRetryConnectionButton()
                binding.tertiaryButton.setVisible()
                binding.tertiaryButton.setOnClickListener { state.onClick() }
            } else {
                binding.primaryButton.text = LocaleHolder.offlineRetryConnectionButton()
                binding.primaryButton.setVisible()
                binding.primaryButton.setOnClickListener { state.onClick() }
            }

            binding.subtitleText.text = LocaleHolder.offlineYouAreOfflineLabel
            binding.imageView.setImageDrawable(
                binding.imageView.context?.let { ContextCompat.getDrawable(it, DrawableIds.offline) },
            )
            binding.secondaryButton.setGone()
        }

        private fun renderErrorContent(state: MySimsState.ErrorState) {
            // The two tabs differ only in the error subtitle placed in titleText; both use the
            // network-error image and the try-again label.
            when (state.currentTab) {
                1112 -> {
                    binding.primaryButton.text = LocaleHolder.tryAgainButton
                    binding.subtitleText.text = LocaleHolder.networkErrorTitle()
                    binding.titleText.text = LocaleHolder.getArchivedSimsErrorSubtitle()

                    binding.imageView.setImageDrawable(
                        binding.imageView.context?.let {
                            ContextCompat.getDrawable(it, DrawableIds.networkError)
                        },
                    )
                }

                1111 -> {
                    binding.primaryButton.text = LocaleHolder.tryAgainButton
                    binding.subtitleText.text = LocaleHolder.networkErrorTitle()
                    binding.titleText.text = LocaleHolder.currentSimsErrorSubtitle()
                    binding.imageView.setImageDrawable(
                        binding.imageView.context?.let {
                            ContextCompat.getDrawable(it, DrawableIds.networkError)
                        },
                    )
                }
            }
            // The primary button is shown and wired for every tab, but its label is set only for
            // tabs 1111 and 1112.
            binding.primaryButton.setVisible()
            binding.primaryButton.setOnClickListener { state.onClick() }
            binding.secondaryButton.setGone()
        }
    }
}
