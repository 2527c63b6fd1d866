package com.calralia.offlinemode

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calralia.offlinemode.holder.OfflineEmptyStateHolder
import com.calralia.offlinemode.holder.OfflineHeaderHolder
import com.calralia.offlinemode.holder.OfflineSavedSimViewHolder
import com.calralia.offlinemode.holder.OfflineSkeletonHolder
import com.calralia.sdk.model.GardaTix

/**
 * Adapter for offline saved eSim screen recyclerView
 *  Supports four view types:
 *  - Header -> current/archived tabs.
 *  - SimItem  -> actual SIM info, individual eSIM card.
 *  - Skeleton -> placeholder while saved eSIMs are loaded.
 *  - EmptyState -> shown when a tab has no eSIMs.
 */
class OfflineSavedEsimAdapter(
    private var listData: ArrayList<OfflineSavedEsimAdapter.OfflineSimAdapterData>,
    private val offlineEsimListClickListener: OfflineEsimListClickListener,
    private val showEmptyState: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val emptyStateCurrent = OfflineModeImageBinder()
    private val emptyStateDefault = OfflineModeAltImageBinder()

    /**
     * 1111 is the value treated as the current tab throughout the adapter; any other value is
     * treated as the archived tab.
     */
    var currentTab = 1111
        private set

    private companion object {}

    override fun getItemCount(): Int = listData.size

    /**
     * These view-type numbers must match the cases in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        when (listData[position]) {
            is OfflineSimAdapterData.Header -> 0
            is OfflineSimAdapterData.SimItem -> 1
            is OfflineSimAdapterData.Skeleton -> 2
            is OfflineSimAdapterData.EmptyState -> 3
        }

    /**
     * It helps to switch between current and archive tabs for compatible eSIMs.
     *
     * If a header already exists, update the tab and rebind the first header item.
     * Otherwise, remove the SIM and empty state items, add the header, and then recursively
     * retry the tab set (the adapter state, <i>listData</i>, will be updated).
     *
     * @param tabKey current or archived tab key of OfflineSavedEsimActivity, from eSim tabs
     */
    fun setCurrentTab(tabKey: Int) {
        // The header holder reads currentTab when bound, so only the header needs rebinding.
        if (hasHeader()) {
            currentTab = tabKey
            val header = listData.filterIsInstance<OfflineSimAdapterData.Header>().first()
            val position = listData.indexOf(header)
            notifyItemChanged(position)
        } else {
            removeSimsAndEmptyStates()
            addHeaderIfMissing()
            // This recursion runs only once, because removeSimsAndEmptyStates has just added a
            // header.
            setCurrentTab(tabKey)
        }
    }

    /**
     * Displays the empty state screen for the active tab when no eSIMs are available.
     *
     * If the provided [tabKey] corresponds to the currently selected tab, the list is cleared,
     * a header is ensured to be present, and an [OfflineSimAdapterData.EmptyState] item is added
     * to represent "no content" for the given tab.
     *
     * If the [tabKey] is not the current tab, nothing happens.
     */
    fun showEmptyStateForTab(tabKey: Int) {
        if (tabKey == currentTab) {
            // Clearing also drops the header, so addHeaderIfMissing puts a fresh one back at index
            // 0.
            listData.clear()
            addHeaderIfMissing()
            listData.add(OfflineSimAdapterData.EmptyState(currentTab = currentTab))
            notifyDataSetChanged()
        }
    }

    /**
     * To render a skeleton while saved eSIMs are loaded
     */
    fun showSkeleton() {
        // The skeleton is appended after the header that removeSimsAndEmptyStates guarantees. No
        // notify call is made, so the change shows only on the next refresh.
        removeSimsAndEmptyStates()
        listData.add(OfflineSimAdapterData.Skeleton)
    }

    fun removeSkeletons() {
        // No notify call is made here either; the caller must refresh the list.
        listData.removeAll { it is OfflineSimAdapterData.Skeleton }
    }

    /**
     * Populates a list of compatible SIMs (duplicates are removed) on the current or archived tab
     *
     * @param simList Compatible SIMs -> Pair (current, archived)
     */
    fun setSimList(simList: Pair<List<GardaTix>, List<GardaTix>>) {
        removeSimsAndEmptyStates()

        val list = (if (currentTab == 1111) simList.first else simList.second)
            .map { OfflineSimAdapterData.SimItem(it) }
        if (list.isEmpty()) {
            listData.add(OfflineSimAdapterData.EmptyState(currentTab = currentTab))
        } else {
            // toSet drops SimItems that compare equal, meaning the same GardaTix listed
            // twice.
            listData.addAll(list.toSet())
        }

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (holder) {
            is OfflineHeaderHolder -> {
                val header = OfflineSimAdapterData.Header(currentTab)
                // The header gets a fresh Header built from currentTab rather than the stored list
                // item. The second argument is true when the list has no empty-state item.
                holder.bind(header, listData.none { it is OfflineSimAdapterData.EmptyState }, offlineEsimListClickListener, showEmptyState)
            }

            is OfflineSavedSimViewHolder -> {
                val item = listData[position] as OfflineSimAdapterData.SimItem
                holder.bind(item.simItem, offlineEsimListClickListener)
            }

            is OfflineEmptyStateHolder -> {
                // Tab 1111 uses the alternative image binder; any other tab uses the default
                // binder.
                holder.applyRule(if (currentTab == 1111) emptyStateDefault else emptyStateCurrent)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> OfflineHeaderHolder.from(parent)
            1 -> OfflineSavedSimViewHolder.from(parent)
            2 -> OfflineSkeletonHolder.from(parent)
            3 -> OfflineEmptyStateHolder.from(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }

    // Helper funcs

    private fun hasHeader(): Boolean = listData.any { it is OfflineSimAdapterData.Header }

    private fun addHeaderIfMissing() {
        if (!hasHeader()) {
            // The header always goes to index 0 with tab 1111; setCurrentTab changes only the
            // adapter's currentTab, never this item.
            listData.add(0, OfflineSimAdapterData.Header(1111))
            notifyDataSetChanged()
        }
    }

    private fun removeSimsAndEmptyStates() {
        addHeaderIfMissing()

        // Each item's index is looked up before removal so notifyItemRemoved gets its position in
        // the list as it is at that moment.
        listData.filterIsInstance<OfflineSimAdapterData.SimItem>().forEach { spec ->
            val index = listData.indexOf(spec)
            listData.remove(spec)
            notifyItemRemoved(index)
        }
        listData.filterIsInstance<OfflineSimAdapterData.EmptyState>().forEach { spec ->
            val index = listData.indexOf(spec)
            listData.remove(spec)
            notifyItemRemoved(index)
        }
    }

    /**
     * To dynamically render the different viewholders
     */
    sealed class OfflineSimAdapterData {
        data class Header(
            @OfflineModeSavedEsimActivity.Companion.ESimTab val currentTab: Int,
        ) : OfflineSimAdapterData() {
            /**
             * Header, EmptyState and Skeleton all share the id Int.MIN_VALUE, so this id does not
             * tell them apart.
             */
            val id = Int.MIN_VALUE
        }

        data class EmptyState(
            val state: Int = 0,
            @OfflineModeSavedEsimActivity.Companion.ESimTab val currentTab: Int,
        ) : OfflineSimAdapterData() {
            val id = Int.MIN_VALUE
        }

        data class SimItem(
            val simItem: GardaTix,
        ) : OfflineSimAdapterData() {
            val simId = simItem.id
        }

        object Skeleton : OfflineSimAdapterData() {
            val id = Int.MIN_VALUE
        }
    }
}
