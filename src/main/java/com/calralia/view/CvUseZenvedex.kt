/*
 * Shows a Zenvedex choice in one of three modes: shimmer loading, a selectable list with a balance
 * subtitle, or an insufficient-balance banner. A caller first calls setUseZenvedexClickListener,
 * which builds the adapter and shows placeholders. It then calls bindZenvedexList with loaded
 * items, or showNoZenvedex, or bindZenvedex. List taps reach the caller's callback through the
 * adapter built in that first step. binding stays null in edit mode, so every binding call is
 * skipped there.
 */
package com.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.callback.applyClickableLinks
import app.callback.setGone
import app.callback.setVisible
import app.res.LayoutIds
import app.localization.LocaleHolder
import app.localization.getZenvedexInsufficientSubtitle
import app.localization.getUseZenvedexSubtitleError
import app.localization.getUseZenvedexTitle
import app.resources.ColorIds
import com.calralia.app.databinding.CvUseZenvedexBinding
import com.calralia.sdk.model.Zenvedex
import com.calralia.sdk.model.User
import com.calralia.ui.checkout.securecheckout.applycode.ZenvedexAdapter
import fonts.FontIds
import app.localization.zenvedexExpirationSubtitle
import app.localization.zenvedexSubtitleEnough

/**
 * Container for the Zenvedex choice: a loading state, a selectable list, or an
 * insufficient-balance banner.
 */
class CvUseZenvedex @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Null in edit mode, where the layout is inflated without view binding, so each use goes
     * through a null-checked call.
     */
    private var binding: CvUseZenvedexBinding? = null
    /**
     * Kept so that later calls can feed items to the adapter that the recycler view is showing.
     */
    private var adapter: ZenvedexAdapter? = null

    init {
        // Edit mode (the layout preview) inflates the raw layout and leaves binding null.
        if (isInEditMode) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                ?: throw IllegalStateException("Unable to get LayoutInflater")
            inflater.inflate(LayoutIds.cvUseZenvedex, this)
        } else {
            // attachToParent is true, so the inflated views are added to this layout directly.
            binding = CvUseZenvedexBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    private fun invokeClickCallback(useZenvedexClicked: ((Zenvedex) -> Unit), zenvedex: Zenvedex) {
        useZenvedexClicked.invoke(zenvedex)
    }

    /**
     * Receives taps on the balance link built in bindUser; the body is empty.
     */
    private fun onStatusLinkClick(v: View) {}

    private fun onZenvedexLinkClick(v: View) {}

    /**
     * hideLoading reverses exactly these three visibility changes.
     */
    private fun showLoading() {
        binding?.shimmer?.root?.setVisible()
        binding?.fourthText?.setGone()
        binding?.thirdText?.setGone()
    }

    fun hideLoading() {
        binding?.shimmer?.root?.setGone()
        binding?.fourthText?.setVisible()
        binding?.thirdText?.setVisible()
    }

    /**
     * Must run before bindZenvedexList, which feeds the adapter created here. Each call replaces
     * any earlier adapter and puts loading placeholders in the list.
     */
    fun setUseZenvedexClickListener(useZenvedexClicked: ((Zenvedex) -> Unit)) {
        showLoading()
        adapter = ZenvedexAdapter {
            // The adapter may pass null; a null item is dropped, so the callback only ever
            // receives a Zenvedex.
            it?.let { zenvedex -> invokeClickCallback(useZenvedexClicked, zenvedex) }
        }
        binding?.recyclerView?.adapter = adapter
        adapter?.addLoadingItems()
        binding?.fourthText?.text = LocaleHolder.getUseZenvedexTitle()
        // This error text stays hidden until showNoZenvedex makes firstText visible.
        binding?.firstText?.text = LocaleHolder.getUseZenvedexSubtitleError()
        showLoading()
    }

    /**
     * Switches to the sufficient-balance view: hides the banner and writes the formatted balance
     * into thirdText. The expiry line is filled only when expireAt is set. secondText is only ever
     * made visible in this class, never hidden.
     */
    fun bindUser(user: User) {
        binding?.thirdText?.setVisible()
        binding?.infoBanner?.cardView?.setGone()
        val zenvedex = user.zenvedex.formatted
        binding?.thirdText?.text = LocaleHolder.zenvedexSubtitleEnough(zenvedex)
        user.zenvedex.expireAt?.let {
            binding?.secondText?.setVisible()
            binding?.secondText?.text = LocaleHolder.zenvedexExpirationSubtitle(it)
        }
        // Hands applyClickableLinks the formatted balance together with onStatusLinkClick, plus
        // colorExtra3 and the link font for styling.
        binding?.thirdText?.applyClickableLinks(
            clickableSpans = arrayOf(
                Triple(zenvedex, View.OnClickListener { onStatusLinkClick(it) }, zenvedex)
            ),
            context = context,
            baseColorRes = ColorIds.colorExtra3,
            typeface = ResourcesCompat.getFont(context, FontIds.linkFont)
        )
    }

    /**
     * Shows the list group and hides the error text, then fills the adapter and refreshes the
     * subtitle through bindUser.
     */
    fun bindZenvedexList(user: User, zenvedexList: List<Zenvedex>) {
        binding?.group?.setVisible()
        binding?.firstText?.setGone()
        // Does nothing if setUseZenvedexClickListener was never called, because adapter is still
        // null.
        adapter?.showZenvedexList(zenvedexList)
        bindUser(user)
    }

    /**
     * Swaps the list group for the error subtitle.
     */
    fun showNoZenvedex() {
        binding?.group?.setGone()
        binding?.firstText?.setVisible()
    }

    /**
     * Insufficient-balance mode hides the list and the error text and shows the banner with
     * minimumZenvedexLabel. Here zenvedex is already a display string, unlike bindUser, which
     * formats it from the user.
     */
    fun bindZenvedex(zenvedex: String, minimumZenvedexLabel: String) {
        binding?.thirdText?.setVisible()
        binding?.infoBanner?.cardView?.setVisible()
        binding?.recyclerView?.setGone()
        binding?.firstText?.setGone()
        binding?.thirdText?.text = LocaleHolder.getZenvedexInsufficientSubtitle(zenvedex)
        // Same link setup as bindUser, but a tap goes to onZenvedexLinkClick.
        binding?.thirdText?.applyClickableLinks(
            clickableSpans = arrayOf(
                Triple(zenvedex, View.OnClickListener { onZenvedexLinkClick(it) }, zenvedex)
            ),
            context = context,
            baseColorRes = ColorIds.colorExtra3,
            typeface = ResourcesCompat.getFont(context, FontIds.linkFont)
        )
        binding?.infoBanner?.messageText?.text = minimumZenvedexLabel
    }
}
