/*
 * A base screen for picking one item from a searchable list, where subclasses supply the item
 * flow, the texts, how each row is bound and what happens on a tap. While the view is at least
 * started it collects the item flow. On success it builds a fresh adapter and wires the search
 * listeners, and on loading or error it shows or hides the progress bar. Typed queries reach the
 * adapter's filter after a short debounce, while the cancel and clear buttons reset the query. The
 * toolbar's back button finishes the host activity with a custom transition.
 */
package com.calralia.common.io.screens

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calralia.common.databinding.FragmentSelectListBinding
import com.calralia.common.databinding.ItemSelectableBinding
import extensions.hideKeyboard
import extensions.setStatusBarColor
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import layout.ViewIds
import resources.AnimResources
import resources.ColorResources
import resources.ImageResources
import selection.SelectItemAdapter
import text.observeTextChanges
import app.callback.setGone
import app.callback.setVisible

abstract class ListSelectItemFragment<Item> : Fragment() {

    companion object {
        // Wait before filtering so that fast typing filters only once
        private val searchDebounceMs = 50.milliseconds
    }

    private lateinit var binding: FragmentSelectListBinding
    /**
     * Stays null until the first Success state, so any filter call before then does nothing.
     */
    private var adapter: SelectItemAdapter<Item>? = null
    /**
     * Holds the pending debounced filter so that a newer query can cancel it before it runs.
     */
    private var searchJob: Job? = null

    abstract val configuration: Configuration
    abstract val itemsFlow: Flow<ListState>
    abstract fun showItemSelectedDialog(item: Item)
    abstract fun bind(binding: ItemSelectableBinding, item: Item)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        setStatusBarColor(ColorResources.statusBarColor)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flow is collected in the fragment's scope but bound to the view lifecycle, so
        // collection stops when the view drops below STARTED and restarts from a new collection
        // when it returns.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the handling of an older state when a newer one arrives.
                // Each Success runs the adapter and listener setup again.
                itemsFlow.collectLatest { result ->
                    when (result) {
                        is ListState.Success -> {
                            setupAdapter(result.items)
                            setupListeners()
                            setLoading(false)
                        }
                        is ListState.Loading -> {
                            setLoading(true)
                        }
                        is ListState.Error -> {
                            setLoading(false)
                        }
                    }
                }
            }
        }
        // This runs at once, before any items arrive, so the hint, texts and focus background are
        // ready while loading. The cancel and clear buttons are only wired after the first
        // Success.
        setupSearchField()
        setupToolbar()
    }

    private fun setupSearchField() {
        binding.textInputSearch.hint = configuration.hint
        binding.tvNotFound.text = configuration.emptyListText
        binding.tvCancel.text = configuration.cancelText
        binding.textInputSearch.setOnFocusChangeListener { view, hasFocus ->
            updateSearchBackground(view = view, hasFocus = hasFocus)
        }
        binding.textInputSearch.setOnEditorActionListener { view, actionId, event ->
            onEditorAction(view = view, actionId = actionId, event = event)
        }
    }

    private fun updateSearchBackground(
        view: View,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            binding.searchLayout.setBackgroundResource(ImageResources.searchBackgroundFocused)
        } else {
            binding.searchLayout.setBackgroundResource(ImageResources.searchBackground)
        }
    }

    private fun onEditorAction(
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        var handled = false
        // Only the Done action is consumed. Returning false for other actions leaves them to the
        // default editor handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity?.let { hideKeyboard(it) }
            binding.textInputSearch.clearFocus()
            handled = true
        }
        return handled
    }

    private fun setupListeners() {
        binding.textInputSearch.observeTextChanges { query ->
            onQueryTextChanged(query)
        }
        binding.tvCancel.setOnClickListener { view ->
            onCancelClick(view)
        }
        binding.ivClear.setOnClickListener { view ->
            onClearClick(view)
        }
        // Replaces the focus listener set in setupSearchField, so it also updates the search
        // background on focus; only one focus listener is kept per view.
        binding.textInputSearch.setOnFocusChangeListener { view, hasFocus ->
            updateSearchBackground(view = view, hasFocus = hasFocus)
            onSearchFocusShowCancel(view = view, hasFocus = hasFocus)
        }
    }

    private fun onSearchFocusShowCancel(
        view: View,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            binding.tvCancel.setVisible()
        }
    }

    private fun onQueryTextChanged(query: String?) {
        // Cancelling first means only the last query in a burst is filtered. For example, typing
        // "a" and then "ab" within 50 ms cancels the "a" job, so only "ab" is applied.
        searchJob?.cancel()
        if (!query.isNullOrEmpty()) {
            binding.ivClear.setVisible()
            binding.tvCancel.setVisible()
            searchJob = viewLifecycleOwner.lifecycleScope.launch {
                delay(searchDebounceMs)
                adapter?.filter(query)
            }
        } else {
            adapter?.filter(query.orEmpty())
            binding.ivClear.setGone()
        }
    }

    private fun onCancelClick(view: View) {
        // Filters to the full list directly and then empties the field, drops focus and hides the
        // keyboard, so the screen returns to its idle state.
        adapter?.filter("")
        binding.textInputSearch.setText("")
        binding.tvCancel.setGone()
        activity?.let { hideKeyboard(it) }
        binding.textInputSearch.clearFocus()
    }

    private fun onClearClick(view: View) {
        // Only empties the text and hides the clear icon. Focus, the keyboard and the cancel
        // button are left as they are.
        binding.textInputSearch.setText("")
        binding.ivClear.setGone()
    }

    /**
     * Each Success replaces the adapter with one holding the full new list. A query already in the
     * search field is not applied to it here.
     */
    private fun setupAdapter(items: List<Item>) {
        adapter = SelectItemAdapter(
            items = items,
            onItemClick = ::showItemSelectedDialog,
            bind = ::bind,
            onFilterEmpty = { empty -> updateEmptyState(empty) }
        )
        binding.recyclerLanguage.adapter = adapter
    }

    private fun updateEmptyState(empty: Boolean) {
        if (empty) {
            binding.recyclerLanguage.setGone()
            binding.tvNotFound.setVisible()
        } else {
            binding.recyclerLanguage.setVisible()
            binding.tvNotFound.setGone()
        }
    }

    private fun setLoading(loading: Boolean) {
        if (loading) {
            // The indicator is started before it is shown and stopped before it is hidden, so it
            // only animates while visible.
            binding.progressBar.start()
            binding.progressBar.setVisible()
        } else {
            binding.progressBar.stop()
            binding.progressBar.setGone()
        }
    }

    private fun setupToolbar() {
        binding.tvTitle.text = configuration.title
        // The bottom navigation belongs to the host activity, so it is looked up there and hidden
        // for this screen. requireActivity throws if the fragment is not attached.
        val bottomNav = requireActivity().findViewById<View>(
            ViewIds.bottomNavigation
        )
        bottomNav.setGone()
        binding.toolbar.setNavigationOnClickListener { view ->
            onNavigationClick(view)
        }
    }

    private fun onNavigationClick(view: View) {
        val activity = requireActivity()
        activity.finish()
        // From API 34 the per-activity close transition is used. Older versions fall back to
        // overridePendingTransition, called right after finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity.overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
                AnimResources.enterAnim,
                AnimResources.exitAnim
            )
        } else {
            @Suppress("DEPRECATION")
            activity.overridePendingTransition(
                AnimResources.enterAnim,
                AnimResources.exitAnim
            )
        }
    }

    /**
     * Texts for the screen. Title, hint, cancel and empty-list text are read here, and the other
     * fields are carried for subclasses.
     */
    data class Configuration(
        val title: String,
        val confirmationTitle: String,
        val hint: String,
        val cancelText: String,
        val changeText: String,
        val emptyListText: String,
    )
}
