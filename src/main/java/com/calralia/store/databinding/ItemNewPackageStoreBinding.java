/*
 * View binding for a store item whose layout is a single ComposeView; bind takes the root itself
 * as that view and needs no child lookups.
 */
package com.calralia.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

import resources.StoreLayouts;

public final class ItemNewPackageStoreBinding implements ViewBinding {
    @NonNull
    private final ComposeView rootView;

    /**
     * Same object as rootView, since the layout's root is the ComposeView.
     */
    @NonNull
    public final ComposeView composeView;

    private ItemNewPackageStoreBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public ComposeView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemNewPackageStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewPackageStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(StoreLayouts.item_new_package_store, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }

    @NonNull
    public static ItemNewPackageStoreBinding bind(@NonNull View rootView) {
        // Explicit null check despite the annotation, so a null root fails here with the message
        // rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ComposeView throws ClassCastException here.
        ComposeView composeView = (ComposeView) rootView;
        ComposeView id = composeView;
        return new ItemNewPackageStoreBinding((ComposeView) rootView, id);
    }
}
