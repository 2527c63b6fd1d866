/*
 * View binding for the package listing fragment layout: it inflates the layout, looks up seven
 * required child views by id and exposes them as final fields. inflate delegates to bind, and bind
 * checks the children in a fixed order, stopping at the first missing one and throwing with that
 * view's resource name. The nested offline-mode splash view is wrapped in its own
 * OfflineModeSplashBinding.
 */
package com.calralia.store.databinding;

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

import com.calralia.designsystem.ToggleDVT;
import com.calralia.offlinemode.databinding.OfflineModeSplashBinding;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.StoreIds;
import resources.StoreLayouts;

public final class FragmentPackageListingBinding implements ViewBinding {
    /**
     * The inflated root; bind casts it to ConstraintLayout, so a layout with another root type
     * throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CardView cardView;

    /**
     * A binding, not a view, built by OfflineModeSplashBinding.bind on the found child.
     */
    @NonNull
    public final OfflineModeSplashBinding offlineModeSplash;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ToggleDVT toggle;

    @NonNull
    public final Toolbar toolbar;

    private FragmentPackageListingBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppBarLayout appBarLayout,
        @NonNull CardView cardView,
        @NonNull OfflineModeSplashBinding offlineModeSplash,
        @NonNull RecyclerView recyclerView,
        @NonNull AppCompatTextView titleText,
        @NonNull ToggleDVT toggle,
        @NonNull Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.cardView = cardView;
        this.offlineModeSplash = offlineModeSplash;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.toggle = toggle;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentPackageListingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and no parent supplies layout params for
        // the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPackageListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and adds the root by hand afterwards; when
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(StoreLayouts.fragment_package_listing, parent, false);
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }

    @NonNull
    public static FragmentPackageListingBinding bind(@NonNull View rootView) {
        // Holds the id being searched, so after a break it names the view that was missing.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw below; for example, if
        // cardView is absent, id still equals StoreIds.cardView and the message names that
        // resource, even if later views are missing too.
        missingId: {
            id = StoreIds.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) { break missingId; }

            id = StoreIds.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) { break missingId; }

            id = StoreIds.offlineModeSplash;
            View offlineModeSplash = ViewBindings.findChildViewById(rootView, id);
            if (offlineModeSplash == null) { break missingId; }
            // Bound only after the child view is found, so a missing splash view is reported by
            // its id rather than failing inside the nested bind.
            OfflineModeSplashBinding binding_offlineModeSplash = OfflineModeSplashBinding.bind(offlineModeSplash);

            id = StoreIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) { break missingId; }

            id = StoreIds.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) { break missingId; }

            id = StoreIds.toggle;
            ToggleDVT toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) { break missingId; }

            id = StoreIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) { break missingId; }

            return new FragmentPackageListingBinding((ConstraintLayout) rootView, appBarLayout, cardView,
                    binding_offlineModeSplash, recyclerView, titleText, toggle, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
