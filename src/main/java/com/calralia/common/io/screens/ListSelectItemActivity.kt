// The searchable pick-one list screen that the currency and language activities extend (the activity form of ListSelectItemFragment).
package com.calralia.common.io.screens

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.BaseActivity
import app.callback.setGone
import app.callback.setVisible
import app.extensions.hideKeyboard
import com.calralia.common.databinding.ActivitySelectListBinding
import com.calralia.common.databinding.ItemSelectableBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import selectablelist.SelectableListAdapter

/**
 * Subclasses supply the texts, the results flow, how a row is drawn, the text each item is
 * searched by and what a tap does. This class owns the layout, the search box, the empty state and
 * the loading indicator.
 */
abstract class ListSelectItemActivity<Item> : BaseActivity() {

    /**
     * Protected so that subclasses can reach the layout's views.
     */
    protected lateinit var binding: ActivitySelectListBinding
    /**
     * Stays null until the first Success arrives, so filtering before then only updates the clear
     * icon.
     */
    private var adapter: SelectableListAdapter? = null

    abstract fun getConfiguration(): Texts
    abstract val resultsFlow: Flow<ViewState>
    abstract fun bind(binding: ItemSelectableBinding, item: Item)
    abstract fun getSearchableQuery(item: Item): String
    abstract fun showItemSelectedDialog(item: Item)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val texts = getConfiguration()
        binding.titleText.text = texts.headingTitle
        binding.searchInput.hint = texts.searchHint
        binding.hintText.text = texts.cancelText
        binding.emptyText.text = texts.noResultText
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Every text change filters the current adapter again and shows or hides the clear icon.
        binding.searchInput.doAfterTextChanged { filter(it?.toString().orEmpty()) }
        // The cancel hint appears when the search box gains focus; only tapping the hint hides it
        // again.
        binding.searchInput.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) binding.hintText.setVisible() }
        // Returns true only for the Done action, which consumes it; other actions return false and
        // get the keyboard's default handling.
        binding.searchInput.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also { done ->
                if (done) {
                    hideKeyboard()
                    binding.searchInput.clearFocus()
                }
            }
        }
        // Clearing the text fires doAfterTextChanged, which filters with an empty query and hides
        // the clear icon.
        binding.clearIcon.setOnClickListener { binding.searchInput.setText("") }
        binding.hintText.setOnClickListener {
            binding.searchInput.setText("")
            binding.hintText.setGone()
            hideKeyboard()
            binding.searchInput.clearFocus()
        }
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and starts again when it
            // returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                resultsFlow.collectLatest { state ->
                    when (state) {
                        is ViewState.Success<*> -> {
                            // The cast is unchecked, so a flow that carries another element type
                            // is not caught here.
                            @Suppress("UNCHECKED_CAST")
                            showItems(state.data as List<Item>)
                            setLoading(false)
                        }
                        ViewState.Loading -> setLoading(true)
                        // An error only hides the spinner and keeps whatever list is already
                        // shown.
                        ViewState.Error -> setLoading(false)
                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun showItems(items: List<Item>) {
        // Each Success builds a new adapter over the full list, which replaces the previous one.
        adapter = SelectableListAdapter(
            originalList = items as List<Any>,
            onItemSelected = { showItemSelectedDialog(it as Item) },
            onBind = { itemBinding, item -> bind(itemBinding, item as Item) },
            onFilterShowEmpty = ::updateEmptyState,
            getSearchableQuery = { getSearchableQuery(it as Item) },
        )
        binding.recyclerView.adapter = adapter
        // The current query is applied to the new list, so a search typed before a reload still
        // holds after it.
        filter(binding.searchInput.text?.toString().orEmpty())
    }

    private fun filter(query: String) {
        if (query.isEmpty()) binding.clearIcon.setGone() else binding.clearIcon.setVisible()
        adapter?.filter(query)
    }

    /**
     * The adapter calls this after filtering, passing whether no item matched, and the list and
     * the empty text swap visibility.
     */
    private fun updateEmptyState(empty: Boolean) {
        if (empty) {
            binding.recyclerView.setGone()
            binding.emptyText.setVisible()
        } else {
            binding.recyclerView.setVisible()
            binding.emptyText.setGone()
        }
    }

    private fun setLoading(loading: Boolean) {
        if (loading) binding.loading.showLoading() else binding.loading.hideLoading()
    }

    /** The screen's texts: its heading, the confirmation dialog's title and buttons, the search hint and the empty-result text. */
    data class Texts(
        val headingTitle: String,
        val confirmationTitle: String,
        val searchHint: String,
        val cancelText: String,
        val changeText: String,
        val noResultText: String,
    )
}
