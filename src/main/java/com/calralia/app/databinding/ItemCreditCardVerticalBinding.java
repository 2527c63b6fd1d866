/*
 * Builds a typed handle to the item_credit_card_vertical layout: a CardView holding a content
 * layout, an icon, title and description texts, and a call-to-action button. The inflate overloads
 * create the tree detached, attach it if asked, and pass the root to bind. bind resolves the five
 * children in a fixed order. At the first absent child it throws a NullPointerException naming
 * that id instead of returning a partly filled binding.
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
 * Binding for item_credit_card_vertical. Its fields match ItemZenvedexUseBinding, but the ids are
 * the card_-prefixed ones.
 */
public final class ItemCreditCardVerticalBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts to CardView, so the layout's top element must be
     * one.
     */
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

    private ItemCreditCardVerticalBinding(@NonNull CardView rootView,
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
    public static ItemCreditCardVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCreditCardVerticalBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only contributes layout params, and attaching is done in the next step.
        // Asking to attach with a null parent makes addView throw.
        View root = inflater.inflate(ResourceIdsD.item_credit_card_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCreditCardVerticalBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is card_layout, card_icon, card_title_text, card_description_text,
        // card_cta_button. The first null breaks out with id set to that entry, and the message
        // then names it.
        missingId: {
            // card_layout and card_icon are also looked up by ItemCardMethodBinding. Lookups are
            // scoped to this rootView, so the layouts do not interfere.
            id = ResourceIdsC.card_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIdsC.card_icon;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIdsC.card_title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIdsC.card_description_text;
            AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = ResourceIdsC.card_cta_button;
            CvMicroCtaButton ctaButton = ViewBindings.findChildViewById(rootView, id);
            if (ctaButton == null) {
                break missingId;
            }

            return new ItemCreditCardVerticalBinding((CardView) rootView, contentLayout, iconImage,
                    titleText, descriptionText, ctaButton);
        }
        // Reached only after a break from the block above, never after all lookups succeed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
