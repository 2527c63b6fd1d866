/*
 * Holds typed references to the package-history screen's app bar, list, toolbar title and toolbar;
 * this screen has no loading or error views. bind finds the four children under the root in order
 * and throws a NullPointerException naming the first missing id. The inflate overloads inflate the
 * layout and delegate to bind.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds;
import resources.ViewIds;

public final class FragmentPackageHistoryBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Bound from ViewIds.historyList, not from an id named after the field, so a missing list is
     * reported as historyList.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView toolbarTitle;

    @NonNull
    public final Toolbar toolbar;

    private FragmentPackageHistoryBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView appCompatTextView, @NonNull Toolbar toolbar) {
        this.rootView = constraintLayout;
        this.appBar = appBarLayout;
        this.recyclerView = recyclerView;
        this.toolbarTitle = appCompatTextView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentPackageHistoryBinding bind(@NonNull View view) {
        // i is set before each lookup, so the error path can name whichever view was absent; if
        // only the toolbar is missing, the message names toolbar.
        int i = ViewIds.appBar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
        if (appBarLayout != null) {
            i = ViewIds.historyList;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                i = ViewIds.toolbarTitle;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView != null) {
                    i = ViewIds.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                    if (toolbar != null) {
                        // The root must be a ConstraintLayout, or this cast throws even though all
                        // four lookups succeeded.
                        return new FragmentPackageHistoryBinding((ConstraintLayout) view, appBarLayout, recyclerView, appCompatTextView, toolbar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentPackageHistoryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup may be null only when z is false. The root is inflated unattached so that bind
     * receives it, and it is added to viewGroup afterwards when z is true.
     */
    @NonNull
    public static FragmentPackageHistoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.fragmentPackageHistory, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
