/*
 * Wraps the item_info_banner layout, whose root is a CardView holding two icons and a message
 * text. bind resolves first_icon, second_icon and message_text beneath the root and throws a
 * NullPointerException naming the first one it cannot find. The inflate overloads only create the
 * tree and then defer to bind.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIdsC;
import app.resources3.ResourceIdsD;

public final class ItemInfoBannerBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    /**
     * Not a separate child: bind sets this to the root view itself, so it is the same object
     * getRoot returns.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatTextView messageText;

    private ItemInfoBannerBinding(@NonNull CardView rootView, @NonNull ImageView firstIcon,
                                  @NonNull ImageView secondIcon, @NonNull CardView cardView,
                                  @NonNull AppCompatTextView messageText) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.cardView = cardView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInfoBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInfoBannerBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Here the parent only provides layout params. If attachToParent is true and parent is
        // null, addView throws.
        View root = inflater.inflate(ResourceIdsD.item_info_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInfoBannerBinding bind(@NonNull View rootView) {
        int id;
        // On a failed lookup, id keeps the id just tried. For example, with both icons found and
        // message_text missing, the message names message_text.
        missingId: {
            id = ResourceIdsC.first_icon;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = ResourceIdsC.second_icon;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            // The root is cast instead of looked up because the root is the card. A root of
            // another type throws ClassCastException here, before message_text is checked.
            CardView cardView = (CardView) rootView;

            id = ResourceIdsC.message_text;
            AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            return new ItemInfoBannerBinding((CardView) rootView, firstIcon, secondIcon, cardView,
                    messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
