/*
 * Binds the activity_delete_account_reason layout. inflate builds the view tree and passes the
 * root to bind. bind looks up ten child views by ID, including the radio group, text field and
 * submit button, and keeps them in final public fields. Lookups run in a fixed order and stop at
 * the first view not found, throwing a NullPointerException with that view's resource name, so a
 * binding that is returned is complete. The root must be a CoordinatorLayout; it backs both
 * getRoot and the public coordinator field.
 */
package com.calralia.deleteaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.calralia.designsystem.inputviews.CalraliaTextfield;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvania.calralia.R;

/**
 * View binding for the activity_delete_account_reason layout.
 */
public final class ActivityDeleteAccountReasonBinding implements ViewBinding {

    @NonNull
    public final CalraliaLoading loading;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Same object as rootView; bind fills it by casting the root, not by looking up an ID.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final RadioGroup radioGroup;

    /**
     * Private; callers get the root through getRoot, the method the ViewBinding interface
     * declares.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final CalraliaTextfield textField;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView body;

    @NonNull
    public final AppCompatTextView footer;

    /**
     * Only bind invokes this, after all ten lookups have returned views, so none of the arguments
     * is null.
     */
    private ActivityDeleteAccountReasonBinding(@NonNull CoordinatorLayout rootView,
        @NonNull CalraliaLoading loading, @NonNull AppBarLayout appBar,
        @NonNull ConstraintLayout contentLayout, @NonNull CoordinatorLayout coordinator,
        @NonNull RadioGroup radioGroup, @NonNull AppCompatButton submitButton,
        @NonNull CalraliaTextfield textField, @NonNull AppCompatTextView title,
        @NonNull Toolbar toolbar, @NonNull AppCompatTextView body,
        @NonNull AppCompatTextView footer) {
        this.rootView = rootView;
        this.loading = loading;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.coordinator = coordinator;
        this.radioGroup = radioGroup;
        this.submitButton = submitButton;
        this.textField = textField;
        this.title = title;
        this.toolbar = toolbar;
        this.body = body;
        this.footer = footer;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeleteAccountReasonBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent with no attachment, so the root has no container layout params and is
        // not added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeleteAccountReasonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false lets the parent supply layout params, and
        // attachment happens in the next step; attachToParent true requires a non-null parent,
        // since addView is called on it.
        View root = inflater.inflate(R.layout.activity_delete_account_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeleteAccountReasonBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out with id holding the ID that was not found, so the return
        // is skipped. Example: if radioGroup and textField are both absent, radioGroup is checked
        // first and is the one reported.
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

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // Takes the root directly with no lookup; a layout root of any other type throws
            // ClassCastException at this cast.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.radioGroup;
            RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.submitButton;
            AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.textField;
            // The field must be a CalraliaTextfield; a view of another type with this ID throws
            // ClassCastException here instead of being reported as missing.
            CalraliaTextfield textField = (CalraliaTextfield) ViewBindings.findChildViewById(rootView, id);
            if (textField == null) {
                break missingId;
            }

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

            // Reached only when every lookup above has found a view; the root is cast again for
            // the private rootView field.
            return new ActivityDeleteAccountReasonBinding((CoordinatorLayout) rootView, loading,
                appBar, contentLayout, coordinator, radioGroup, submitButton, textField, title,
                toolbar, body, footer);
        }
        // Converts the numeric ID of the view that was not found into its full resource name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
