/*
 * Binds the activity_account_delete_action layout. inflate builds the view tree and passes its
 * root to bind. bind finds nine child views by ID and keeps them, with the root, in final fields.
 * Lookups run in a fixed order and stop at the first absent view with a NullPointerException, so a
 * binding that is returned has every field set. The root must be a CoordinatorLayout; it serves
 * both as the private root returned by getRoot and as the public coordinator field.
 */
package com.calralia.deleteaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvania.calralia.R;

/**
 * View binding for the activity_account_delete_action layout.
 */
public final class ActivityAccountDeleteActionBinding implements ViewBinding {

    @NonNull
    public final CalraliaLoading loading;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final ConstraintLayout contentView;

    /**
     * Same object as rootView; bind fills it by casting the root instead of looking it up by ID.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    /**
     * Private, so callers reach the root only through getRoot, the method the ViewBinding
     * interface declares.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final AppCompatTextView message;

    @NonNull
    public final AppCompatTextView note;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
     */
    private ActivityAccountDeleteActionBinding(@NonNull CoordinatorLayout rootView,
        @NonNull CalraliaLoading loading, @NonNull AppBarLayout appBar,
        @NonNull AppCompatButton actionButton, @NonNull ConstraintLayout contentView,
        @NonNull CoordinatorLayout coordinator, @NonNull AppCompatTextView title,
        @NonNull Toolbar toolbar, @NonNull AppCompatTextView subtitle,
        @NonNull AppCompatTextView message, @NonNull AppCompatTextView note) {
        this.rootView = rootView;
        this.loading = loading;
        this.appBar = appBar;
        this.actionButton = actionButton;
        this.contentView = contentView;
        this.coordinator = coordinator;
        this.title = title;
        this.toolbar = toolbar;
        this.subtitle = subtitle;
        this.message = message;
        this.note = note;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountDeleteActionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root gets no layout params from a
        // container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountDeleteActionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false lets the parent supply layout params while
        // attachment happens in the next step; attachToParent true needs a non-null parent,
        // because addView is then called on it.
        View root = inflater.inflate(R.layout.activity_account_delete_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountDeleteActionBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // On each failed lookup, the break leaves id holding the ID that was not found and skips
        // the return below. Example: if title and note are both absent, title is checked first, so
        // the exception names title.
        missingId: {
            id = R.id.loading;
            CalraliaLoading loading = (CalraliaLoading) ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.appBar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.actionButton;
            AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.contentView;
            ConstraintLayout contentView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            // The root itself is used here, with no lookup; the cast throws ClassCastException if
            // the layout root is some other view type.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.title;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.subtitle;
            AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.message;
            AppCompatTextView message = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.note;
            AppCompatTextView note = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (note == null) {
                break missingId;
            }

            // Reached only when all nine lookups have found their views; the root is cast again to
            // fill the private rootView field.
            return new ActivityAccountDeleteActionBinding((CoordinatorLayout) rootView, loading,
                appBar, actionButton, contentView, coordinator, title, toolbar, subtitle, message,
                note);
        }
        // Turns the numeric ID of the view that was not found into its full resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
