/*
 * Binds the activity_account_delete layout. inflate creates the views and hands the root to bind.
 * bind finds seven child views by ID in a fixed order and throws a NullPointerException that names
 * the first one it cannot find. On success it stores them in final fields of a holder. The root
 * must be a ConstraintLayout and is exposed twice: as the private root behind getRoot and as the
 * public contentLayout field.
 */
package com.calralia.deleteaccount.databinding;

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

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvania.calralia.R;

/**
 * View binding for the activity_account_delete layout.
 */
public final class ActivityAccountDeleteBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppCompatButton deleteButton;

    /**
     * Private, so the root is reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView; bind assigns it by casting the root rather than by an ID
     * lookup.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView heading;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatTextView body;

    @NonNull
    public final AppCompatTextView footer;

    /**
     * Called only from bind once every view has been found, so each argument is non-null.
     */
    private ActivityAccountDeleteBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppBarLayout appBar, @NonNull AppCompatButton deleteButton,
        @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView icon,
        @NonNull AppCompatTextView heading, @NonNull LinearLayout container,
        @NonNull AppCompatTextView body, @NonNull AppCompatTextView footer) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.deleteButton = deleteButton;
        this.contentLayout = contentLayout;
        this.icon = icon;
        this.heading = heading;
        this.container = container;
        this.body = body;
        this.footer = footer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is left detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountDeleteBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attachment is deferred to addView below;
        // attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_account_delete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountDeleteBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // A failed lookup breaks out with id set to the ID that was not found. Example: if icon
        // and footer are both absent, icon is checked first and is the one reported.
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.deleteButton;
            AppCompatButton deleteButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            // The root is cast rather than looked up; a root that is not a ConstraintLayout throws
            // ClassCastException here.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.icon;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.heading;
            AppCompatTextView heading = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (heading == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.body;
            AppCompatTextView body = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.footer;
            AppCompatTextView footer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            // Runs only after all seven lookups have succeeded; the root is cast again for the
            // private rootView field.
            return new ActivityAccountDeleteBinding((ConstraintLayout) rootView, appBar,
                deleteButton, contentLayout, icon, heading, container, body, footer);
        }
        // Turns the numeric ID into its resource name so the exception names the view that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
