/*
 * Lists packages as Compose cards in a RecyclerView, filtered by packageDetailItem. All shows
 * every package. DataOnly shows packages whose operator plan type is DATA. DVT shows every other
 * package. The filtered list is never stored; it is rebuilt on each count and bind call. Setting
 * the filter refreshes the whole list through FilterChangeObserver.
 */
package com.calralia.store.presentation.packagelisting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.calralia.sdk.model.CountryOperator
import com.calralia.sdk.model.DataServiceType
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.Promotion
import com.calvania.calralia.R

@Suppress("LongParameterList")
class PackageDetailAdapter(
    private val showPrices: Boolean,
    private val buyNowClicked: (Package, Int) -> Unit,
    private val countriesClicked: (List<CountryOperator>) -> Unit,
    private val promotionClicked: (Promotion) -> Unit,
    private val packageList: List<Package>,
    private val onFooterClick: (() -> Unit)? = null,
) : RecyclerView.Adapter<NewPackageViewHolder>() {

    sealed interface PackageDetailItem {
        data object All : PackageDetailItem

        data object DataOnly : PackageDetailItem

        data object DVT : PackageDetailItem
    }

    /**
     * Starts at All. Each assignment calls notifyDataSetChanged on this adapter through the
     * delegate.
     */
    var packageDetailItem: PackageDetailItem by FilterChangeObserver(PackageDetailItem.All, this)

    private fun filteredPackages(): List<Package> {
        return when (packageDetailItem) {
            PackageDetailItem.All -> packageList
            PackageDetailItem.DataOnly -> packageList.filter { it.operator?.planType == DataServiceType.DATA }
            // A null operator gives a null plan type, which is not DATA, so packages without an
            // operator land here.
            PackageDetailItem.DVT -> packageList.filter { it.operator?.planType != DataServiceType.DATA }
        }
    }

    /**
     * Filters the full list on every call, so the cost grows with the size of packageList.
     */
    override fun getItemCount() = filteredPackages().size

    override fun onBindViewHolder(holder: NewPackageViewHolder, position: Int) {
        // Example: with DataOnly and packages [data A, voice B, data C], position 1 binds C, and
        // buyNowClicked later receives 1, not 2.
        holder.bind(
            pack = filteredPackages()[position],
            showPrices = showPrices,
            buyNowClicked = buyNowClicked,
            countriesClicked = countriesClicked,
            onPromotionClick = promotionClicked,
            onShowDetails = onFooterClick,
            position = position,
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewPackageViewHolder {
        // The layout must contain a ComposeView with id package_compose_view, or the holder gets a missing
        // view.
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.item_package, parent, false)
        // The !! throws a NullPointerException when findViewById returns null.
        val composeView = inflatedView.findViewById<ComposeView>(R.id.package_compose_view)!!
        return NewPackageViewHolder(composeView)
    }

    // True when the list holds both data-only and non-data packages.
    fun hasMixedPackages(): Boolean {
        // Works on the unfiltered list, so the result is the same under every filter. For example,
        // [data A, voice B] splits into [A] and [B] and gives true, while an empty list gives
        // false.
        val packageGroups =
            packageList.partition { it.operator?.planType == DataServiceType.DATA }
        return packageGroups.first.isNotEmpty() && packageGroups.second.isNotEmpty()
    }
}
