/*
 * Binds a layout whose root is a LinearLayout to typed fields, giving callers two buttons, two
 * plain views and six text views without their own lookups. Both inflate overloads inflate the
 * layout and end in bind, and bind also accepts a view inflated elsewhere. bind looks up the ten
 * children by id in a fixed order and either returns a fully populated binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.calralia.offlinemode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.calralia.offlinemode.OfflineModeLayoutIds;
import com.calralia.offlinemode.OfflineModeViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind through the private constructor, and every field is final, so a
 * binding stays tied to the one view tree it was built from.
 */
public final class LayoutSkeletonOfflineItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under the simActionButton id; each field's id is the one assigned just before its
     * lookup in bind, not one named after the field.
     */
    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final AppCompatButton secondButton;

    /**
     * Typed as plain View, so any view class under simPlaceholder satisfies the lookup;
     * secondPlaceholder likewise only needs some view under simLogoImage.
     */
    @NonNull
    public final View firstPlaceholder;

    @NonNull
    public final View secondPlaceholder;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    @NonNull
    public final AppCompatTextView fourthText;

    @NonNull
    public final AppCompatTextView fifthText;

    @NonNull
    public final AppCompatTextView sixthText;

    private LayoutSkeletonOfflineItemBinding(@NonNull LinearLayout rootView,
                                             @NonNull AppCompatButton firstButton,
                                             @NonNull AppCompatButton secondButton,
                                             @NonNull View firstPlaceholder,
                                             @NonNull View secondPlaceholder,
                                             @NonNull AppCompatTextView firstText,
                                             @NonNull AppCompatTextView secondText,
                                             @NonNull AppCompatTextView thirdText,
                                             @NonNull AppCompatTextView fourthText,
                                             @NonNull AppCompatTextView fifthText,
                                             @NonNull AppCompatTextView sixthText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstPlaceholder = firstPlaceholder;
        this.secondPlaceholder = secondPlaceholder;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSkeletonOfflineItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a parent and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSkeletonOfflineItemBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params suited to
        // the parent without adding the view, so attachment happens only in the next step.
        View root = inflater.inflate(OfflineModeLayoutIds.layoutSkeletonOfflineItem, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attachment, so a missing child throws while the root is already added to
        // the parent.
        return bind(root);
    }

    @NonNull
    public static LayoutSkeletonOfflineItemBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup, so after a break it names exactly the view that was
        // missing.
        int id;
        // Breaking out of this labelled block skips the return and falls through to the throw
        // below; reaching its end returns the binding.
        missingId: {
            id = OfflineModeViewIds.simActionButton;
            // A null result means no view with this id lies below rootView; a view with the id but
            // an incompatible class fails the typed assignment with a ClassCastException instead.
            AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = OfflineModeViewIds.simSecondaryButton;
            AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = OfflineModeViewIds.simPlaceholder;
            View firstPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (firstPlaceholder == null) {
                break missingId;
            }

            id = OfflineModeViewIds.simLogoImage;
            View secondPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (secondPlaceholder == null) {
                break missingId;
            }

            id = OfflineModeViewIds.simTitleText;
            AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = OfflineModeViewIds.simSubtitleText;
            AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = OfflineModeViewIds.simPriceText;
            AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = OfflineModeViewIds.simDataText;
            AppCompatTextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = OfflineModeViewIds.simStatusText;
            AppCompatTextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            id = OfflineModeViewIds.briveDexText;
            AppCompatTextView sixthText = ViewBindings.findChildViewById(rootView, id);
            if (sixthText == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root, so any other root type throws
            // ClassCastException here even when all ten children were found.
            return new LayoutSkeletonOfflineItemBinding((LinearLayout) rootView, firstButton, secondButton,
                firstPlaceholder, secondPlaceholder, firstText, secondText, thirdText, fourthText,
                fifthText, sixthText);
        }
        // Example: with simPlaceholder absent, the two button lookups succeed, the third breaks
        // with id set to simPlaceholder, and the message ends with that id's full resource name;
        // later lookups are never tried.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
