/*
 * Holds typed references to every view in the search screen layout, so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind, and callers can also pass an
 * already inflated root to bind directly. bind looks up seventeen child views by ID in a fixed
 * order and builds the holder only when all of them are found. The first missing view stops the
 * lookup with a NullPointerException that names its resource. Every reference is final and set
 * once in the private constructor, so a holder never changes after it is built.
 */
package com.calralia.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvania.calralia.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Implements ViewBinding so generic code can get the root through getRoot; the public fields are
 * the only other way to reach the bound views.
 */
public final class FragmentSearchBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final AppCompatImageView backButton;
    public final AppCompatImageView clearButton;
    public final RelativeLayout contentLayout;
    public final LinearLayout emptyStateLayout;
    public final AppCompatTextView emptyText;
    public final AppCompatTextView errorText;
    public final View divider;
    public final ProgressBar loadingProgress;
    public final LinearLayout recentlySearchedLayout;
    public final RecyclerView recentRecycler;
    public final AppCompatImageView searchIcon;
    public final AppCompatAutoCompleteTextView searchInput;
    public final RecyclerView searchResultsRecycler;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView tvClear;
    /**
     * Kept private and exposed through getRoot, typed as RelativeLayout because bind casts the
     * passed root to that type.
     */
    private final RelativeLayout root;

    /**
     * Private so that instances come only from bind, which checks that every argument is non-null
     * first; the parameter order differs from the field order, so keep the call in bind and this
     * list in step when a view is added.
     */
    private FragmentSearchBinding(RelativeLayout root, AppBarLayout appBar, AppCompatImageView backButton, AppCompatImageView clearButton, AppCompatImageView searchIcon, LinearLayout recentlySearchedLayout, View divider, LinearLayout emptyStateLayout, RecyclerView recentRecycler, RelativeLayout contentLayout, RecyclerView searchResultsRecycler, ProgressBar loadingProgress, AppCompatAutoCompleteTextView searchInput, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView emptyText, AppCompatTextView errorText, AppCompatTextView tvClear) {
        this.root = root;
        this.appBar = appBar;
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.searchIcon = searchIcon;
        this.recentlySearchedLayout = recentlySearchedLayout;
        this.divider = divider;
        this.emptyStateLayout = emptyStateLayout;
        this.recentRecycler = recentRecycler;
        this.contentLayout = contentLayout;
        this.searchResultsRecycler = searchResultsRecycler;
        this.loadingProgress = loadingProgress;
        this.searchInput = searchInput;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emptyText = emptyText;
        this.errorText = errorText;
        this.tvClear = tvClear;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is attached
     * nowhere.
     */
    public static FragmentSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater build layout params suited
        // to that parent and still return the layout's own root, so bind receives the
        // RelativeLayout and not the parent.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        // Attachment is done here only when the caller asks for it; with attachToParent true the
        // parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches only below rootView, and the nesting means no later view is looked up
     * once an earlier one is missing.
     */
    public static FragmentSearchBinding bind(View rootView) {
        // id is overwritten before every lookup, so when a lookup returns null and control falls
        // out of the nested ifs, id still holds that view's ID; for example, if search_icon is
        // absent the chain stops after clear_button and the message names search_icon.
        int id = R.id.app_bar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = R.id.back_button;
            AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (backButton != null) {
                id = R.id.clear_button;
                AppCompatImageView clearButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (clearButton != null) {
                    id = R.id.search_icon;
                    AppCompatImageView searchIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (searchIcon != null) {
                        id = R.id.recently_searched_layout;
                        LinearLayout recentlySearchedLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (recentlySearchedLayout != null) {
                            id = R.id.divider;
                            // Declared as a plain View, so any view type carrying this ID is
                            // accepted without a cast.
                            View divider = ViewBindings.findChildViewById(rootView, id);
                            if (divider != null) {
                                id = R.id.empty_state_layout;
                                LinearLayout emptyStateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (emptyStateLayout != null) {
                                    id = R.id.recent_recycler;
                                    RecyclerView recentRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                    if (recentRecycler != null) {
                                        id = R.id.content_layout;
                                        RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (contentLayout != null) {
                                            id = R.id.search_results_recycler;
                                            RecyclerView searchResultsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                            if (searchResultsRecycler != null) {
                                                id = R.id.loading_progress;
                                                ProgressBar loadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                                if (loadingProgress != null) {
                                                    id = R.id.search_input;
                                                    AppCompatAutoCompleteTextView searchInput = (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (searchInput != null) {
                                                        id = R.id.title_text;
                                                        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (titleText != null) {
                                                            id = R.id.subtitle_text;
                                                            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (subtitleText != null) {
                                                                id = R.id.empty_text;
                                                                AppCompatTextView emptyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (emptyText != null) {
                                                                    id = R.id.error_text;
                                                                    AppCompatTextView errorText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (errorText != null) {
                                                                        id = R.id.tv_clear;
                                                                        AppCompatTextView tvClear = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        // Reached only when all seventeen lookups succeeded;
                                                                        // if the layout root is not a RelativeLayout, this
                                                                        // cast throws a ClassCastException instead of the
                                                                        // missing-view error.
                                                                        if (tvClear != null) return new FragmentSearchBinding((RelativeLayout) rootView, appBar, backButton, clearButton, searchIcon, recentlySearchedLayout, divider, emptyStateLayout, recentRecycler, contentLayout, searchResultsRecycler, loadingProgress, searchInput, titleText, subtitleText, emptyText, errorText, tvClear);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric ID left from the failed lookup into its full resource name, so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly bound holder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
