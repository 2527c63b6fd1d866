// The store's country listing as a user reaches it: HomeActivity's store tab, a country's row tapped, its package cards.
package robolectric

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.localization.LocaleHolder
import app.localization.buyNowButton
import app.localization.esimOutOfStock
import app.localization.getGlobalDetailsLabel
import com.calralia.app.databinding.FragmentStoreBinding
import com.calralia.store.databinding.FragmentPackageListingBinding
import com.calralia.store.presentation.packagelisting.PackageListingFragment
import com.calralia.ui.store.StoreFragment

/** Taps the store tab's first country (France; or the one at [row]) and hands back its package listing's list of cards. */
fun Home.firstCountrysPackages(row: Int = 0): RecyclerView {
    val store = FragmentStoreBinding.bind(shown(StoreFragment::class.java).requireView())
    frames { store.recyclerView.also { it.requestLayout() }.findViewHolderForAdapterPosition(row)?.itemView }.performClick()
    return FragmentPackageListingBinding.bind(shown(PackageListingFragment::class.java).requireView()).recyclerView
}

/** Waits until the first card of [list] shows [text] (one of its Compose texts). */
fun awaitFirstCardShows(list: RecyclerView, text: String) = frames {
    val card = list.also { it.requestLayout() }.findViewHolderForAdapterPosition(0)?.itemView ?: return@frames null
    card.requestLayout()
    root(card)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = false)
        ?.firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
}

/**
 * Taps the first package card's buy footer (its text, buy now or details, by whether prices show in the list; out of stock for
 * a sold-out package). The row is looked up at each frame: the list may bind its packages again (a later answer) and drop
 * the row first drawn.
 */
fun tapBuy(list: RecyclerView) {
    val labels = listOf(LocaleHolder.buyNowButton, LocaleHolder.getGlobalDetailsLabel(), LocaleHolder.esimOutOfStock)
    frames {
        val row = list.findViewHolderForAdapterPosition(0)?.itemView as? ViewGroup ?: return@frames null
        val card = (0 until row.childCount).map(row::getChildAt).filterIsInstance<ComposeView>().firstOrNull() ?: row as? ComposeView
        card?.takeIf { it.isAttachedToWindow }?.requestLayout() ?: return@frames null
        root(card)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)?.firstOrNull { node ->
            SemanticsActions.OnClick in node.config &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text in labels }
        }
    }.config[SemanticsActions.OnClick].action!!()
}
