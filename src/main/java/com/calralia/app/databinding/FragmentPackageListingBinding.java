/*
 * Holds typed references to the package-listing screen's app bar, card, packages list, toggle,
 * toolbar title and toolbar. bind looks up all six under the root in order, throws a
 * NullPointerException with the first missing id, and otherwise passes them to the private
 * constructor. Both inflate overloads inflate the layout and delegate to bind.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.designsystem.ToggleDVT;
import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds;
import resources.ViewIds;

public final class FragmentPackageListingBinding implements ViewBinding {

    @NonNull
    public final CardView card;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Bound from ViewIds.packagesList, so the layout id differs from this field's name.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ToggleDVT toggle;
    /**
     * The view that bind received, cast to ConstraintLayout and reachable only through getRoot.
     */
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView toolbarTitle;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameter order differs from the order the fields are declared in; what matters is that it
     * matches the call in bind.
     */
    private FragmentPackageListingBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppBarLayout appBarLayout, @NonNull CardView cardView, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView appCompatTextView, @NonNull ToggleDVT toggleDVT, @NonNull Toolbar toolbar) {
        this.rootView = constraintLayout;
        this.appBar = appBarLayout;
        this.card = cardView;
        this.recyclerView = recyclerView;
        this.toolbarTitle = appCompatTextView;
        this.toggle = toggleDVT;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentPackageListingBinding bind(@NonNull View view) {
        int i = ViewIds.appBar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
        if (appBarLayout != null) {
            i = ViewIds.card;
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, i);
            if (cardView != null) {
                i = ViewIds.packagesList;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (recyclerView != null) {
                    i = ViewIds.toolbarTitle;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                    if (appCompatTextView != null) {
                        // The toggle is looked up fifth, so if the app bar, card, list and title
                        // exist but the toggle does not, the message names toggle.
                        i = ViewIds.toggle;
                        ToggleDVT toggleDVT = (ToggleDVT) ViewBindings.findChildViewById(view, i);
                        if (toggleDVT != null) {
                            i = ViewIds.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                            if (toolbar != null) {
                                return new FragmentPackageListingBinding((ConstraintLayout) view, appBarLayout, cardView, recyclerView, appCompatTextView, toggleDVT, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // Every failed check lands here with i naming the view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentPackageListingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup must be non-null when z is true. Inflation is unattached so that bind gets the
     * layout root, and addView attaches it afterwards.
     */
    @NonNull
    public static FragmentPackageListingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.fragmentPackageListing, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
