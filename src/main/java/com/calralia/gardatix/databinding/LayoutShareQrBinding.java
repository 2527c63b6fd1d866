/*
 * Binds the share-QR layout: a RelativeLayout root holding nested linear and relative layouts,
 * three image views and four text views. inflate creates the tree from the layout resource and
 * passes it to bind. bind resolves all eleven children by id in a fixed order and returns a holder
 * of typed references, or throws a NullPointerException naming the first id it could not find. The
 * holder only keeps the view references it was given.
 */
package com.calralia.gardatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class LayoutShareQrBinding implements ViewBinding {
    /**
     * getRoot returns this, and bind passes the same root again as rootLayout.
     */
    private final RelativeLayout rootView;

    public final LinearLayout firstLinearLayout;

    public final LinearLayout secondLinearLayout;

    public final RelativeLayout firstRelativeLayout;

    /**
     * This is resolved from ViewIds.qrFirstImageView, not from an id of the same name.
     * secondImageView likewise comes from ViewIds.qrSecondImageView.
     */
    public final AppCompatImageView firstImageView;

    public final AppCompatImageView secondImageView;

    public final AppCompatImageView thirdImageView;

    public final LinearLayout thirdLinearLayout;

    /**
     * This is not a child: bind fills it with the root view itself, so it and getRoot() return the
     * same object.
     */
    public final RelativeLayout rootLayout;

    public final AppCompatTextView firstTextView;

    public final AppCompatTextView secondTextView;

    public final AppCompatTextView thirdTextView;

    public final AppCompatTextView fourthTextView;

    private LayoutShareQrBinding(RelativeLayout rootView,
            LinearLayout firstLinearLayout, LinearLayout secondLinearLayout,
            RelativeLayout firstRelativeLayout, AppCompatImageView firstImageView,
            AppCompatImageView secondImageView,
            AppCompatImageView thirdImageView, LinearLayout thirdLinearLayout,
            RelativeLayout rootLayout, AppCompatTextView firstTextView,
            AppCompatTextView secondTextView, AppCompatTextView thirdTextView,
            AppCompatTextView fourthTextView) {
        this.rootView = rootView;
        this.firstLinearLayout = firstLinearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.firstRelativeLayout = firstRelativeLayout;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.thirdLinearLayout = thirdLinearLayout;
        this.rootLayout = rootLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static LayoutShareQrBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches on its own. With attachToParent true the view is added afterwards,
     * so the parent must not be null in that case.
     */
    public static LayoutShareQrBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.layoutShareQr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutShareQrBinding bind(View rootView) {
        // Only the most recently tried id survives a break. If secondLinearLayout and
        // fourthTextView are both absent, binding stops at secondLinearLayout and the message
        // names only that one; fourthTextView is never checked.
        int id;
        missingId: {
            id = ViewIds.firstLinearLayout;
            LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLinearLayout == null) {
                break missingId;
            }

            id = ViewIds.secondLinearLayout;
            LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLinearLayout == null) {
                break missingId;
            }

            id = ViewIds.firstRelativeLayout;
            RelativeLayout firstRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstRelativeLayout == null) {
                break missingId;
            }

            // These two lookups use the qr-prefixed ids, which are not the ids the banner bindings
            // use for fields with the same names.
            id = ViewIds.qrFirstImageView;
            AppCompatImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
            if (firstImageView == null) {
                break missingId;
            }

            id = ViewIds.qrSecondImageView;
            AppCompatImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
            if (secondImageView == null) {
                break missingId;
            }

            // The third image goes back to an unprefixed id, ViewIds.thirdImageView.
            id = ViewIds.thirdImageView;
            AppCompatImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
            if (thirdImageView == null) {
                break missingId;
            }

            id = ViewIds.thirdLinearLayout;
            LinearLayout thirdLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLinearLayout == null) {
                break missingId;
            }

            // The root is cast rather than looked up. A root that is not a RelativeLayout throws
            // ClassCastException here, and only after the seven earlier lookups have passed.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            // The text views come after the cast, so a wrong root type is reported before any
            // missing text view.
            id = ViewIds.firstTextView;
            AppCompatTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = ViewIds.secondTextView;
            AppCompatTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = ViewIds.thirdTextView;
            AppCompatTextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = ViewIds.fourthTextView;
            AppCompatTextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
            if (fourthTextView == null) {
                break missingId;
            }

            // rootView is cast again for the root field, so it and rootLayout refer to the same
            // object.
            return new LayoutShareQrBinding((RelativeLayout) rootView, firstLinearLayout,
                    secondLinearLayout, firstRelativeLayout, firstImageView, secondImageView,
                    thirdImageView, thirdLinearLayout, rootLayout, firstTextView, secondTextView,
                    thirdTextView, fourthTextView);
        }
        // getResourceName turns the numeric id held in id into its package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
