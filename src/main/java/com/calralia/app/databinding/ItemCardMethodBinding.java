/*
 * Builds a typed handle to the item_card_method layout, a CardView holding a content layout, two
 * icons, and title and subtitle texts. Either inflate overload ends in bind. bind resolves five
 * children in order and throws a NullPointerException naming the first one missing. The references
 * are final, so an instance stays tied to the one view tree it was created from.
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

import app.resources3.ResourceIdsC;
import app.resources3.ResourceIdsD;

/**
 * Binding for item_card_method. The field names differ from the resource ids: contentLayout is
 * card_layout, ivPaymentType is method_icon and secondIcon is card_icon.
 */
public final class ItemCardMethodBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given root to CardView, so the layout's top element must
     * be one.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView ivPaymentType;

    @NonNull
    public final AppCompatImageView secondIcon;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    private ItemCardMethodBinding(@NonNull CardView rootView,
                                  @NonNull ConstraintLayout contentLayout,
                                  @NonNull AppCompatImageView ivPaymentType,
                                  @NonNull AppCompatImageView secondIcon,
                                  @NonNull AppCompatTextView titleText,
                                  @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.ivPaymentType = ivPaymentType;
        this.secondIcon = secondIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCardMethodBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params. The manual
        // addView below keeps the returned root as this layout's card, not the parent.
        View root = inflater.inflate(ResourceIdsD.item_card_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCardMethodBinding bind(@NonNull View rootView) {
        int id;
        // Any missing child breaks out here with id still on the failing id. For example, if
        // card_layout and method_icon resolve but card_icon does not, the message names card_icon.
        missingId: {
            // card_layout and card_icon are also looked up by ItemCreditCardVerticalBinding. Each
            // lookup is scoped to its own rootView, so the two layouts do not interfere.
            id = ResourceIdsC.card_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIdsC.method_icon;
            AppCompatImageView ivPaymentType = ViewBindings.findChildViewById(rootView, id);
            if (ivPaymentType == null) {
                break missingId;
            }

            id = ResourceIdsC.card_icon;
            AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = ResourceIdsC.method_title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIdsC.method_subtitle_text;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new ItemCardMethodBinding((CardView) rootView, contentLayout, ivPaymentType,
                    secondIcon, titleText, subtitleText);
        }
        // getResourceName makes the error readable by turning the int id back into its resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
