// The store's country listing as a user reaches it: HomeActivity's store tab, a country's row tapped, its package cards.
package robolectric

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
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
