/*
 * Binds the change-email screen's layout to typed fields, so callers reach its views without
 * repeated lookups. inflate builds the view tree from LayoutIds.activityChangeEmail, optionally
 * adds it to a parent, then hands the root to bind. bind can also be called on its own with an
 * already inflated tree. bind looks up seventeen child views by id in a fixed order, and either
 * builds the binding with all of them or throws on the first one it cannot find. The fields are
 * final and set only in the private constructor, so a binding never changes which views it points
 * to.
 */
package com.calralia.editprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralia.common.io.views.StickyButton;
import com.calralia.designsystem.inputviews.CalraliaTextfield;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds;
import resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChangeEmailBinding implements ViewBinding {

    /**
     * Root of the inflated tree, kept private and returned by getRoot; every public field below is
     * a descendant that bind found under it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CalraliaLoading loading;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final StickyButton primaryButton;

    @NonNull
    public final StickyButton secondaryButton;

    @NonNull
    public final ConstraintLayout currentEmailLayout;

    @NonNull
    public final ConstraintLayout newEmailLayout;

    @NonNull
    public final CalraliaTextfield confirmEmailTextfield;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final AppCompatTextView footerView;

    /**
     * Filled from the view whose id is ViewIds.currentTextfield, not from an id that matches this
     * field's name.
     */
    @NonNull
    public final CalraliaTextfield emailTextfield;

    /**
     * Filled from the view whose id is ViewIds.newTextfield.
     */
    @NonNull
    public final CalraliaTextfield newEmailTextfield;

    @NonNull
    public final AppCompatTextView passwordLabelView;

    @NonNull
    public final CalraliaTextfield passwordTextfield;

    @NonNull
    public final CalraliaTextfield confirmPasswordTextfield;

    @NonNull
    public final AppCompatTextView errorView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Only bind calls this, and only after every lookup returned a view, so none of the stored
     * references is null.
     */
    private ActivityChangeEmailBinding(
            @NonNull RelativeLayout rootView,
            @NonNull CalraliaLoading loading,
            @NonNull AppBarLayout appBarLayout,
            @NonNull StickyButton primaryButton,
            @NonNull StickyButton secondaryButton,
            @NonNull ConstraintLayout currentEmailLayout,
            @NonNull ConstraintLayout newEmailLayout,
            @NonNull CalraliaTextfield confirmEmailTextfield,
            @NonNull AppCompatTextView titleView,
            @NonNull AppCompatTextView subtitleView,
            @NonNull AppCompatTextView footerView,
            @NonNull CalraliaTextfield emailTextfield,
            @NonNull CalraliaTextfield newEmailTextfield,
            @NonNull AppCompatTextView passwordLabelView,
            @NonNull CalraliaTextfield passwordTextfield,
            @NonNull CalraliaTextfield confirmPasswordTextfield,
            @NonNull AppCompatTextView errorView,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.loading = loading;
        this.appBarLayout = appBarLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.currentEmailLayout = currentEmailLayout;
        this.newEmailLayout = newEmailLayout;
        this.confirmEmailTextfield = confirmEmailTextfield;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
        this.emailTextfield = emailTextfield;
        this.newEmailTextfield = newEmailTextfield;
        this.passwordLabelView = passwordLabelView;
        this.passwordTextfield = passwordTextfield;
        this.confirmPasswordTextfield = confirmPasswordTextfield;
        this.errorView = errorView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout that bind received, cast once when the binding was
        // built.
        return rootView;
    }

    @NonNull
    public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach, so the returned root is not yet part of
        // any view hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangeEmailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root rather than the
        // parent; the parent still lets the inflater build layout params for that root.
        View root = inflater.inflate(LayoutIds.activityChangeEmail, parent, false);
        if (attachToParent) {
            // Adding the root here keeps bind working on the layout root; parent must be non-null
            // whenever attachToParent is true, or this line throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangeEmailBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        // Each lookup breaks out of this block on null; the only way through it is the return, so
        // reaching the code after it means a view was missing.
        missingId: {
            id = ViewIds.loading;
            // findChildViewById searches below rootView and returns null when no descendant has
            // the id; a descendant with the id but another class fails this cast with a
            // ClassCastException instead of the error below.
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
            StickyButton primaryButton = (StickyButton) ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = ViewIds.secondaryButton;
            StickyButton secondaryButton = (StickyButton) ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            id = ViewIds.currentEmailLayout;
            ConstraintLayout currentEmailLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (currentEmailLayout == null) {
                break missingId;
            }
            id = ViewIds.newEmailLayout;
            ConstraintLayout newEmailLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (newEmailLayout == null) {
                break missingId;
            }
            id = ViewIds.confirmEmailTextfield;
            CalraliaTextfield confirmEmailTextfield = (CalraliaTextfield) ViewBindings.findChildViewById(rootView, id);
            if (confirmEmailTextfield == null) {
                break missingId;
            }
            id = ViewIds.titleView;
            AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = ViewIds.subtitleView;
            AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = ViewIds.footerView;
            AppCompatTextView footerView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            // Looked up by the generic currentTextfield id; the change-password binding uses
            // ViewIds.currentTextfield too, but each lookup stays inside its own rootView.
            id = ViewIds.currentTextfield;
            CalraliaTextfield emailTextfield = (CalraliaTextfield) ViewBindings.findChildViewById(rootView, id);
            if (emailTextfield == null) {
                break missingId;
            }
            id = ViewIds.newTextfield;
            CalraliaTextfield newEmailTextfield = (CalraliaTextfield) ViewBindings.findChildViewById(rootView, id);
            if (newEmailTextfield == null) {
                break missingId;
            }
            id = ViewIds.passwordLabelView;
            AppCompatTextView passwordLabelView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (passwordLabelView == null) {
                break missingId;
            }
            id = ViewIds.passwordTextfield;
            CalraliaTextfield passwordTextfield = (CalraliaTextfield) ViewBindings.findChildViewById(rootView, id);
            if (passwordTextfield == null) {
                break missingId;
            }
            id = ViewIds.confirmPasswordTextfield;
            CalraliaTextfield confirmPasswordTextfield = (CalraliaTextfield) ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordTextfield == null) {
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

            // Casting the root to RelativeLayout throws a ClassCastException if bind is given a
            // view of another type, even when every child was found.
            return new ActivityChangeEmailBinding(
                    (RelativeLayout) rootView,
                    loading,
                    appBarLayout,
                    primaryButton,
                    secondaryButton,
                    currentEmailLayout,
                    newEmailLayout,
                    confirmEmailTextfield,
                    titleView,
                    subtitleView,
                    footerView,
                    emailTextfield,
                    newEmailTextfield,
                    passwordLabelView,
                    passwordTextfield,
                    confirmPasswordTextfield,
                    errorView,
                    toolbar);
        }
        // getResourceName turns the stored id into its full package:type/entry name for the
        // message; if loading and toolbar are both missing, only loading is named, because the
        // lookups stop at the first null.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never gets a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
