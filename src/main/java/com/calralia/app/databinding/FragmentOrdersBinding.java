/*
 * Holds typed references to the orders screen's loading indicator, app bar, error view, list,
 * toolbar title and toolbar. bind looks up each of these under the root in a fixed order and
 * throws a NullPointerException naming the first id it does not find. Both inflate overloads
 * inflate the layout and hand the root to bind.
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

import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.calralia.designsystem.ErrorView;
import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds;
import resources.ViewIds;

public final class FragmentOrdersBinding implements ViewBinding {

    @NonNull
    public final ErrorView errorView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CalraliaLoading loading;
    /**
     * Bound from the id ViewIds.ordersList, so the field name does not match the layout id; search
     * the layout for ordersList, not recyclerView.
     */
    public final RecyclerView recyclerView;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView toolbarTitle;

    @NonNull
    public final Toolbar toolbar;

    private FragmentOrdersBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CalraliaLoading calraliaLoading, @NonNull AppBarLayout appBarLayout, @NonNull ErrorView errorView, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView appCompatTextView, @NonNull Toolbar toolbar) {
        this.rootView = constraintLayout;
        this.loading = calraliaLoading;
        this.appBar = appBarLayout;
        this.errorView = errorView;
        this.recyclerView = recyclerView;
        this.toolbarTitle = appCompatTextView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentOrdersBinding bind(@NonNull View view) {
        int i = ViewIds.loading;
        CalraliaLoading calraliaLoading = (CalraliaLoading) ViewBindings.findChildViewById(view, i);
        if (calraliaLoading != null) {
            i = ViewIds.appBar;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
            if (appBarLayout != null) {
                i = ViewIds.errorView;
                ErrorView errorView = (ErrorView) ViewBindings.findChildViewById(view, i);
                if (errorView != null) {
                    // This is the one lookup whose id differs from its field name; if the list is
                    // missing, the message names ordersList.
                    i = ViewIds.ordersList;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                    if (recyclerView != null) {
                        i = ViewIds.toolbarTitle;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                        if (appCompatTextView != null) {
                            i = ViewIds.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                            if (toolbar != null) {
                                // Reached only after all six lookups succeed; the root must be a
                                // ConstraintLayout for this cast to pass.
                                return new FragmentOrdersBinding((ConstraintLayout) view, calraliaLoading, appBarLayout, errorView, recyclerView, appCompatTextView, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // i still holds the id of the failed lookup, and getResourceName turns it into a readable
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentOrdersBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * When z is true the root is added to viewGroup, which must then be non-null; bind runs after
     * that attach.
     */
    @NonNull
    public static FragmentOrdersBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that this call returns the layout root itself rather than the
        // parent.
        View inflate = layoutInflater.inflate(LayoutIds.fragmentOrders, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
