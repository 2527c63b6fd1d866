/*
 * Builds a typed handle to the global_esim_layout view tree, whose root is a NestedScrollView.
 * Callers either use an inflate overload or pass an already inflated root to bind, and both routes
 * end in bind. bind looks up every required child by id and throws a NullPointerException naming
 * the first id it cannot find. All fields are final, so one instance never re-queries the tree and
 * stays tied to the root it was bound to.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIdsC;
import app.resources3.ResourceIdsD;

public final class GlobalEsimLayoutBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which the ViewBinding interface requires; it is the same
     * object as scrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Not found by a child lookup: bind fills it with the root view itself, so scrollView and
     * getRoot() are the same object.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView primaryText;

    @NonNull
    public final AppCompatTextView secondaryText;

    private GlobalEsimLayoutBinding(@NonNull NestedScrollView rootView,
                                    @NonNull AppCompatButton button,
                                    @NonNull AppCompatImageView imageView,
                                    @NonNull LinearLayout linearLayout,
                                    @NonNull ConstraintLayout constraintLayout,
                                    @NonNull LinearLayout bottomLayout,
                                    @NonNull NestedScrollView scrollView,
                                    @NonNull RecyclerView recyclerView,
                                    @NonNull AppCompatTextView primaryText,
                                    @NonNull AppCompatTextView secondaryText) {
        this.rootView = rootView;
        this.button = button;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.constraintLayout = constraintLayout;
        this.bottomLayout = bottomLayout;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static GlobalEsimLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GlobalEsimLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view. Attaching is done by hand below, so bind always gets
        // this layout's own root and not the parent.
        View root = inflater.inflate(ResourceIdsD.global_esim_layout, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GlobalEsimLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block and skips the constructor. id still
        // holds the id just tried, so the error below names the first missing view: with button
        // found and image_view absent, the message names image_view.
        missingId: {
            id = ResourceIdsC.button;
            // findChildViewById searches beneath rootView, so ids are resolved only inside this
            // layout and never match the root itself.
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ResourceIdsC.image_view;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIdsC.linear_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = ResourceIdsC.constraint_layout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = ResourceIdsC.bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // The root is cast instead of looked up because the root of this layout is the scroll
            // view. A root of any other type throws ClassCastException here, before the remaining
            // lookups run.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            id = ResourceIdsC.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIdsC.primary_text;
            AppCompatTextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = ResourceIdsC.secondary_text;
            AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            return new GlobalEsimLayoutBinding((NestedScrollView) rootView, button, imageView,
                    linearLayout, constraintLayout, bottomLayout, scrollView, recyclerView,
                    primaryText, secondaryText);
        }
        // getResourceName turns the int id into its readable resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
