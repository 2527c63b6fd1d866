/*
 * Binds the change-password screen's layout to typed fields in the same way as the change-email
 * binding. inflate builds the tree from LayoutIds.activityChangePassword and hands its root to
 * bind. bind looks up each required child by id and either builds the binding or throws, naming
 * the first missing view. Unlike the email screen, the root itself must be a CoordinatorLayout and
 * doubles as the content layout, so only eight of the nine views are looked up.
 */
package com.calralia.editprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.calralia.common.io.views.StickyButton;
import com.calralia.designsystem.inputviews.CalraliaTextfield;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds;
import resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChangePasswordBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CalraliaLoading loading;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Found under ViewIds.primaryButton; the binding exposes it simply as button.
     */
    @NonNull
    public final StickyButton button;

    /**
     * Not a looked-up child: bind stores the root view here, so this is the same object that
     * getRoot returns.
     */
    @NonNull
    public final CoordinatorLayout contentLayout;

    @NonNull
    public final CalraliaTextfield confirmPasswordTextfield;

    @NonNull
    public final CalraliaTextfield currentPasswordTextfield;

    @NonNull
    public final CalraliaTextfield newPasswordTextfield;

    @NonNull
    public final AppCompatTextView errorView;

    @NonNull
    public final Toolbar toolbar;

    private ActivityChangePasswordBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull CalraliaLoading loading,
            @NonNull AppBarLayout appBarLayout,
            @NonNull StickyButton button,
            @NonNull CoordinatorLayout contentLayout,
            @NonNull CalraliaTextfield confirmPasswordTextfield,
            @NonNull CalraliaTextfield currentPasswordTextfield,
            @NonNull CalraliaTextfield newPasswordTextfield,
            @NonNull AppCompatTextView errorView,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.loading = loading;
        this.appBarLayout = appBarLayout;
        this.button = button;
        this.contentLayout = contentLayout;
        this.confirmPasswordTextfield = confirmPasswordTextfield;
        this.currentPasswordTextfield = currentPasswordTextfield;
        this.newPasswordTextfield = newPasswordTextfield;
        this.errorView = errorView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangePasswordBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root for bind; when
        // attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(LayoutIds.activityChangePassword, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
        // Keeps the last id tried, so the error after the block names the view that was missing.
        int id;
        missingId: {
            id = ViewIds.loading;
            CalraliaLoading loading = (CalraliaLoading) ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            id = ViewIds.appBarLayout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = ViewIds.primaryButton;
            StickyButton button = (StickyButton) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            // The root is reused rather than searched for; the cast runs only after the first
            // three lookups succeed, so a root of another type surfaces as a ClassCastException
            // only once loading, the app bar and the button were found.
            CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;
            // confirmPasswordTextfield is read from the generic confirmTextfield id, and the next
            // two fields from currentTextfield and newTextfield.
            id = ViewIds.confirmTextfield;
            CalraliaTextfield confirmPasswordTextfield = (CalraliaTextfield) ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordTextfield == null) {
                break missingId;
            }
            id = ViewIds.currentTextfield;
            CalraliaTextfield currentPasswordTextfield = (CalraliaTextfield) ViewBindings.findChildViewById(rootView, id);
            if (currentPasswordTextfield == null) {
                break missingId;
            }
            id = ViewIds.newTextfield;
            CalraliaTextfield newPasswordTextfield = (CalraliaTextfield) ViewBindings.findChildViewById(rootView, id);
            if (newPasswordTextfield == null) {
                break missingId;
            }
            id = ViewIds.errorView;
            AppCompatTextView errorView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }
            id = ViewIds.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // contentLayout is passed twice, once as the private root and once as the public
            // field.
            return new ActivityChangePasswordBinding(
                    contentLayout,
                    loading,
                    appBarLayout,
                    button,
                    contentLayout,
                    confirmPasswordTextfield,
                    currentPasswordTextfield,
                    newPasswordTextfield,
                    errorView,
                    toolbar);
        }
        // Reached only after a break; the message carries the full resource name of the id that
        // was not found, and throwing keeps a partial binding from reaching callers.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
