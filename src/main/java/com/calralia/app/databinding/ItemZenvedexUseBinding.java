/*
 * Builds a typed handle to the item_zenvedex_use layout: a card holding a content layout, an icon,
 * title and description texts, and a call-to-action button. Callers inflate through either
 * overload or bind an existing root, and both routes finish in bind. bind resolves the children in
 * order and stops at the first missing one with a NullPointerException naming its id. The fields
 * are final, so an instance stays tied to the tree it was built from.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.designsystem.CvMicroCtaButton;

import app.resources3.ResourceIdsC;
import app.resources3.ResourceIdsD;

/**
 * Binding for item_zenvedex_use with a CardView root. Every child field is required and non-null
 * once bind returns.
 */
public final class ItemZenvedexUseBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView descriptionText;

    @NonNull
    public final CvMicroCtaButton ctaButton;

    private ItemZenvedexUseBinding(@NonNull CardView rootView,
                                   @NonNull ConstraintLayout contentLayout,
                                   @NonNull AppCompatImageView iconImage,
                                   @NonNull AppCompatTextView titleText,
                                   @NonNull AppCompatTextView descriptionText,
                                   @NonNull CvMicroCtaButton ctaButton) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.ctaButton = ctaButton;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemZenvedexUseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemZenvedexUseBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params. The explicit addView below keeps bind working
        // on this layout's own root, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(ResourceIdsD.item_zenvedex_use, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemZenvedexUseBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is content_layout, icon_image, title_text, description_text, cta_button. A
        // null breaks out with id still on the failing entry: if title_text is absent, the message
        // names title_text and the last two are never searched.
        missingId: {
            id = ResourceIdsC.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIdsC.icon_image;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIdsC.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIdsC.description_text;
            AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = ResourceIdsC.cta_button;
            CvMicroCtaButton ctaButton = ViewBindings.findChildViewById(rootView, id);
            if (ctaButton == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a CardView, even after all
            // five children were found.
            return new ItemZenvedexUseBinding((CardView) rootView, contentLayout, iconImage,
                    titleText, descriptionText, ctaButton);
        }
        // getResourceName converts the int id into its resource name, so the error is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
