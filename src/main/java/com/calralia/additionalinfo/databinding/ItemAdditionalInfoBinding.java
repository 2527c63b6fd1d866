/*
 * Binds one additional-info item layout: a ConstraintLayout root with leading and trailing icons,
 * a content container, and title and description texts. inflate inflates item_additional_info,
 * attaches it to the parent only when asked, and then calls bind. bind checks five child ids in
 * order and throws a NullPointerException naming the first one missing. The root is also exposed
 * as contentLayout.
 */
package com.calralia.additionalinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import resources.ViewIds;

public final class ItemAdditionalInfoBinding implements ViewBinding {
    /**
     * Same object as root; bind passes the cast root view for both fields.
     */
    public final ConstraintLayout contentLayout;
    public final LinearLayout contentContainer;
    public final AppCompatTextView descriptionText;
    public final AppCompatImageView leadingIcon;
    private final ConstraintLayout root;
    public final AppCompatTextView titleText;
    public final AppCompatImageView trailingIcon;

    private ItemAdditionalInfoBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, LinearLayout linearLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.root = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.leadingIcon = appCompatImageView;
        this.trailingIcon = appCompatImageView2;
        this.contentContainer = linearLayout;
        this.titleText = appCompatTextView;
        this.descriptionText = appCompatTextView2;
    }

    public static ItemAdditionalInfoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static ItemAdditionalInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the returned view is the item root, which bind casts; z true
        // needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(LayoutIds.item_additional_info, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemAdditionalInfoBinding bind(View view) {
        // The root is cast before any lookup, so a root of another type fails before any id is
        // checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // Uses the item-prefixed ids, not ViewIds.leadingIcon and the related ids used by the
        // fragment bindings.
        int i = ViewIds.itemLeadingIcon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = ViewIds.itemTrailingIcon;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageView2 != null) {
                i = ViewIds.itemContentContainer;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = ViewIds.itemTitleText;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                    if (appCompatTextView != null) {
                        i = ViewIds.itemDescriptionText;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                        if (appCompatTextView2 != null) {
                            // The root view fills both the root and contentLayout arguments.
                            return new ItemAdditionalInfoBinding(constraintLayout, constraintLayout, appCompatImageView, appCompatImageView2, linearLayout, appCompatTextView, appCompatTextView2);
                        }
                    }
                }
            }
        }
        // Reached when any of the five lookups returns null; i holds that lookup's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
