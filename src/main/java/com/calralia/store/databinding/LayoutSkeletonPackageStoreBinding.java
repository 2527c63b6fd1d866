/*
 * View binding for the package store skeleton layout, with a LinearLayout root and eleven required
 * children: a button, two images, an inner LinearLayout and seven text views. inflate always calls
 * bind, which looks up the children one by one in declaration order and either returns a binding
 * holding all of them or throws naming the first missing id. No child is optional, so every field
 * is non-null once an instance exists.
 */
package com.calralia.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.StoreIds;
import resources.StoreLayouts;

public final class LayoutSkeletonPackageStoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final AppCompatImageView firstImage;

    @NonNull
    public final AppCompatImageView secondImage;

    @NonNull
    public final LinearLayout skeletonLayout;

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

    @NonNull
    public final AppCompatTextView seventhText;

    /**
     * Private so instances come only from bind, after every lookup has succeeded.
     */
    private LayoutSkeletonPackageStoreBinding(
        @NonNull LinearLayout rootView,
        @NonNull AppCompatButton button,
        @NonNull AppCompatImageView firstImage,
        @NonNull AppCompatImageView secondImage,
        @NonNull LinearLayout skeletonLayout,
        @NonNull AppCompatTextView firstText,
        @NonNull AppCompatTextView secondText,
        @NonNull AppCompatTextView thirdText,
        @NonNull AppCompatTextView fourthText,
        @NonNull AppCompatTextView fifthText,
        @NonNull AppCompatTextView sixthText,
        @NonNull AppCompatTextView seventhText
    ) {
        this.rootView = rootView;
        this.button = button;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.skeletonLayout = skeletonLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutSkeletonPackageStoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSkeletonPackageStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root; when attachToParent is true it is added to parent
        // afterwards, and parent must then be non-null.
        View root = inflater.inflate(StoreLayouts.layout_skeleton_package_store, parent, false);
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }

    @NonNull
    public static LayoutSkeletonPackageStoreBinding bind(@NonNull View rootView) {
        // Updated before each lookup so it always names the view currently being checked.
        int id;
        // A missing view breaks out of this block; for example, with thirdText and sixthText both
        // absent, the search stops at thirdText, id equals StoreIds.thirdText, and only that name
        // is reported.
        missingId: {
            id = StoreIds.button;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) { break missingId; }

            id = StoreIds.firstImage;
            AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) { break missingId; }

            id = StoreIds.secondImage;
            AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) { break missingId; }

            id = StoreIds.skeletonLayout;
            LinearLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
            if (skeletonLayout == null) { break missingId; }

            id = StoreIds.firstText;
            AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) { break missingId; }

            id = StoreIds.secondText;
            AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) { break missingId; }

            id = StoreIds.thirdText;
            AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) { break missingId; }

            id = StoreIds.fourthText;
            AppCompatTextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) { break missingId; }

            id = StoreIds.fifthText;
            AppCompatTextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) { break missingId; }

            id = StoreIds.sixthText;
            AppCompatTextView sixthText = ViewBindings.findChildViewById(rootView, id);
            if (sixthText == null) { break missingId; }

            id = StoreIds.seventhText;
            AppCompatTextView seventhText = ViewBindings.findChildViewById(rootView, id);
            if (seventhText == null) { break missingId; }

            // Reached only when all eleven lookups found a view.
            return new LayoutSkeletonPackageStoreBinding((LinearLayout) rootView, button, firstImage,
                    secondImage, skeletonLayout, firstText, secondText, thirdText, fourthText,
                    fifthText, sixthText, seventhText);
        }
        // getResourceName turns the failed numeric id into its resource name, which is appended to
        // the message of the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
