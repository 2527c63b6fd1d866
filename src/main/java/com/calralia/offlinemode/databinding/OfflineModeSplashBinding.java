/*
 * Binds a layout with a ConstraintLayout root to typed fields for a loading indicator, two
 * buttons, two image views and two text views. The inflate overloads inflate the layout and pass
 * its root to bind, which also accepts a view inflated elsewhere. bind looks up the seven children
 * in a fixed order and returns a binding only when all are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.calralia.offlinemode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.calralia.offlinemode.OfflineModeLayoutIds;
import com.calralia.offlinemode.OfflineModeViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OfflineModeSplashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as CalraliaLoading, so a view under loadingIndicator of an incompatible class fails
     * the typed assignment in bind with a ClassCastException.
     */
    @NonNull
    public final CalraliaLoading loadingIndicator;

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final AppCompatButton secondaryButton;

    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final AppCompatImageView iconImage;

    /**
     * Found under splashTitleText, and messageText under splashMessageText, rather than under ids
     * named like the fields.
     */
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView messageText;

    /**
     * Private, so bind is the only way to build a binding, and every argument it receives has
     * passed a null check.
     */
    private OfflineModeSplashBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull CalraliaLoading loadingIndicator,
                                     @NonNull AppCompatButton primaryButton,
                                     @NonNull AppCompatButton secondaryButton,
                                     @NonNull AppCompatImageView logoImage,
                                     @NonNull AppCompatImageView iconImage,
                                     @NonNull AppCompatTextView titleText,
                                     @NonNull AppCompatTextView messageText) {
        this.rootView = rootView;
        this.loadingIndicator = loadingIndicator;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.logoImage = logoImage;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OfflineModeSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfflineModeSplashBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater give the root layout params
        // for the parent; the view is added only in the next step.
        View root = inflater.inflate(OfflineModeLayoutIds.offlineModeSplash, parent, false);
        // Requires a non-null parent when true, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfflineModeSplashBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup so that after a break it holds the missing view's id for
        // the message below.
        int id;
        missingId: {
            id = OfflineModeViewIds.loadingIndicator;
            CalraliaLoading loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = OfflineModeViewIds.primaryButton;
            AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = OfflineModeViewIds.secondaryButton;
            AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = OfflineModeViewIds.logoImage;
            AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = OfflineModeViewIds.iconImage;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // Example: with splashTitleText absent but the five earlier views present, this lookup
            // breaks, splashMessageText is never checked, and the exception names splashTitleText.
            id = OfflineModeViewIds.splashTitleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = OfflineModeViewIds.splashMessageText;
            AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after all
            // seven lookups.
            return new OfflineModeSplashBinding((ConstraintLayout) rootView, loadingIndicator, primaryButton,
                secondaryButton, logoImage, iconImage, titleText, messageText);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
