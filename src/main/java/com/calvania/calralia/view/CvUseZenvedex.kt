/*
 * Drives the checkout view for choosing Zenvedex items, switching between a placeholder, a list,
 * an empty message and an insufficient-balance card. bind must run first: it creates the adapter,
 * stores the localization manager and preference storage that the state methods read, and leaves
 * the placeholder showing. The caller then calls showContent and one of setZenvedexList,
 * showEmptyState or showInsufficientState. In both balance states the subtitle pairs an {amount}
 * token with the user's displayed balance.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.Zenvedex
import com.calvania.calralia.ui.checkout.secure_checkout.apply_code.ZenvedexAdapter
import com.calvania.calralia.util.makeLinks
import com.calvania.calralia.util.prefs.IPreferenceStorage
import qg.LocalizationManager
import rg.CvUseZenvedexBinding
import vg.gone
import vg.visible

/**
 * Zenvedex picker for checkout: a placeholder until content is shown, then a list, an empty
 * message, or an insufficient-balance info card.
 */
class CvUseZenvedex : ConstraintLayout {

    /**
     * Null in the editor preview, where every binding call below is skipped.
     */
    private var binding: CvUseZenvedexBinding? = null
    private var localizationManager: LocalizationManager? = null
    private var adapter: ZenvedexAdapter? = null

    /**
     * Set only by bind. displayAmount reads it, so when a binding exists, the balance states throw
     * UninitializedPropertyAccessException if they run before bind.
     */
    lateinit var preferenceStorage: IPreferenceStorage

    /**
     * Both shorter constructors chain into the three-argument one, which does the inflation.
     */
    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (isInEditMode) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflater.inflate(R.layout.cv_use_zenvedex, this)
        } else {
            binding = CvUseZenvedexBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    /**
     * Returns the view to the placeholder look, hiding the title and subtitle until showContent
     * runs.
     */
    private fun resetState() {
        binding?.layoutPlaceholder?.root?.visible()
        binding?.txtTitle?.gone()
        binding?.txtSubtitle?.gone()
    }

    fun showContent() {
        binding?.layoutPlaceholder?.root?.gone()
        binding?.txtTitle?.visible()
        binding?.txtSubtitle?.visible()
    }

    fun bind(
        localizationManager: LocalizationManager,
        preferenceStorage: IPreferenceStorage,
        useZenvedexClicked: (Zenvedex) -> Unit
    ) {
        resetState()

        // Each bind replaces any previous adapter with a new one that forwards item clicks to the
        // callback.
        adapter = ZenvedexAdapter(localizationManager) {
            useZenvedexClicked(it)
        }
        binding?.rvZenvedex?.adapter = adapter
        adapter?.reset()

        binding?.setLocalizationManager(localizationManager)
        // Stored for the state methods; before bind their subtitle lookups yield null text.
        this.localizationManager = localizationManager
        this.preferenceStorage = preferenceStorage
        resetState()
    }

    /**
     * Hides the info card but leaves rvZenvedex as it is, which showInsufficientState hides.
     */
    fun showSufficientState() {
        binding?.txtSubtitle?.visible()
        binding?.layoutInfo?.cardInfo?.gone()
        binding?.txtSubtitle?.text =
            localizationManager?.getString("scenes.apply.code.zenvedex.use-zenvedex-subtitle-enough")
        binding?.txtSubtitle?.makeLinks(
            arrayOf(
                Triple("{amount}", View.OnClickListener { onSufficientLinkClick(it) }, displayAmount())
            ),
            context,
            R.color.primary_text,
            ResourcesCompat.getFont(context, R.font.ibm_plex_sans_text)
        )
    }

    /**
     * Leaves the subtitle and info card as they were.
     */
    fun showEmptyState() {
        binding?.groupZenvedex?.gone()
        binding?.txtEmpty?.visible()
    }

    /**
     * Hides both the list and the empty message, so only the subtitle and the info card describe
     * the balance.
     */
    fun showInsufficientState() {
        binding?.txtSubtitle?.visible()
        binding?.layoutInfo?.cardInfo?.visible()
        binding?.rvZenvedex?.gone()
        binding?.txtEmpty?.gone()
        binding?.txtSubtitle?.text = localizationManager?.getString("scenes.apply.code.zenvedex.use-zenvedex-subtitle-insufficient")
        binding?.txtSubtitle?.makeLinks(
            arrayOf(
                Triple("{amount}", View.OnClickListener { onInsufficientLinkClick(it) }, displayAmount())
            ),
            context,
            R.color.primary_text,
            ResourcesCompat.getFont(context, R.font.ibm_plex_sans_text)
        )

        // Also reveals the info card, which the sufficient state hides again.
        binding?.setInfoText(localizationManager?.getString("scenes.apply.code.zenvedex.use-zenvedex-insufficient-info"))
    }

    private fun onSufficientLinkClick(view: View) {
    }

    private fun onInsufficientLinkClick(view: View) {
    }

    /**
     * Always ends in the sufficient state, so an insufficient balance needs showInsufficientState
     * called after this.
     */
    fun setZenvedexList(zenvedexList: List<Zenvedex>) {
        binding?.groupZenvedex?.visible()
        binding?.txtEmpty?.gone()
        adapter?.setItems(zenvedexList)
        showSufficientState()
    }

    private fun displayAmount(): String {
        // Empty when there is no session or no user.
        return preferenceStorage.session?.user?.displayZenveDex() ?: ""
    }
}
