/*
 * Builds a typed handle to the header_my_sim_fragment layout, rooted at a ConstraintLayout, with
 * an app bar, a collapsing toolbar, two tab buttons and an included home header. Both inflate
 * overloads lead into bind. bind checks the five children in a fixed order and throws a
 * NullPointerException naming the first absent id. The home header is stored as a nested binding
 * instead of a raw view.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.designsystem.CVTabButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.resources3.ResourceIdsC;
import app.resources3.ResourceIdsD;

public final class HeaderMySimFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final CVTabButton firstTabButton;

    @NonNull
    public final CVTabButton secondTabButton;

    /**
     * Holds a nested binding, not a View: bind wraps the view found under home_header with
     * ViewHomeHeaderBinding.bind.
     */
    @NonNull
    public final ViewHomeHeaderBinding homeHeader;

    private HeaderMySimFragmentBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull AppBarLayout appBarLayout,
                                       @NonNull CollapsingToolbarLayout collapsingToolbar,
                                       @NonNull CVTabButton firstTabButton,
                                       @NonNull CVTabButton secondTabButton,
                                       @NonNull ViewHomeHeaderBinding homeHeader) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.firstTabButton = firstTabButton;
        this.secondTabButton = secondTabButton;
        this.homeHeader = homeHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderMySimFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderMySimFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Here the parent only supplies layout params. Attaching happens in the next step, so the
        // returned binding always wraps this layout's root.
        View root = inflater.inflate(ResourceIdsD.header_my_sim_fragment, parent, false);
        // If attachToParent is true and parent is null, addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderMySimFragmentBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks to the throw below with id left at the failing id. The message
        // therefore names the first missing child in this order: app_bar_layout,
        // collapsing_toolbar, first_tab_button, second_tab_button, home_header.
        missingId: {
            id = ResourceIdsC.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = ResourceIdsC.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = ResourceIdsC.first_tab_button;
            CVTabButton firstTabButton = ViewBindings.findChildViewById(rootView, id);
            if (firstTabButton == null) {
                break missingId;
            }

            id = ResourceIdsC.second_tab_button;
            CVTabButton secondTabButton = ViewBindings.findChildViewById(rootView, id);
            if (secondTabButton == null) {
                break missingId;
            }

            id = ResourceIdsC.home_header;
            // Looked up as a plain View because this method only checks that it exists; its typed
            // wrapper is built by the nested bind call next.
            View homeHeader = ViewBindings.findChildViewById(rootView, id);
            if (homeHeader == null) {
                break missingId;
            }
            // Runs only after home_header is known to exist, so this method never passes null to
            // the nested bind.
            ViewHomeHeaderBinding binding_homeHeader = ViewHomeHeaderBinding.bind(homeHeader);

            // The cast to ConstraintLayout throws ClassCastException if the root passed in is of
            // another type.
            return new HeaderMySimFragmentBinding((ConstraintLayout) rootView, appBarLayout,
                    collapsingToolbar, firstTabButton, secondTabButton, binding_homeHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
