/*
 * Wraps the item_country_local layout, a CardView with a flag image and a name text. inflate
 * creates the tree detached, attaches it by hand if requested, and hands the root to bind. bind
 * resolves flag_image and then name_text and throws a NullPointerException naming the first one it
 * cannot find. Apart from the layout resource it inflates, its logic matches
 * ItemCountryGlobalBinding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIdsC;
import app.resources3.ResourceIdsD;

public final class ItemCountryLocalBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatImageView flagImage;

    @NonNull
    public final AppCompatTextView nameText;

    private ItemCountryLocalBinding(@NonNull CardView rootView,
                                    @NonNull AppCompatImageView flagImage,
                                    @NonNull AppCompatTextView nameText) {
        this.rootView = rootView;
        this.flagImage = flagImage;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCountryLocalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCountryLocalBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false, so bind gets this layout's own root. A true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(ResourceIdsD.item_country_local, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCountryLocalBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Ids are resolved only beneath rootView, so the same flag_image and name_text ids can
            // exist in other layouts without clashing.
            id = ResourceIdsC.flag_image;
            AppCompatImageView flagImage = ViewBindings.findChildViewById(rootView, id);
            if (flagImage == null) {
                break missingId;
            }

            id = ResourceIdsC.name_text;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            return new ItemCountryLocalBinding((CardView) rootView, flagImage, nameText);
        }
        // Reached only after a break, with id still set to the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
