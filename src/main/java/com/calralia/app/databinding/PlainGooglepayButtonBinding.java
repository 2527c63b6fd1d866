/*
 * Wraps a layout whose root FrameLayout is itself the only bound view, so bind does no child
 * lookup and cannot fail for a missing id.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources3.ResourceIdsD;

import androidx.viewbinding.ViewBinding;

public final class PlainGooglepayButtonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout buttonContainer;
    private PlainGooglepayButtonBinding(@NonNull FrameLayout rootView,
        @NonNull FrameLayout buttonContainer) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
    }
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static PlainGooglepayButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): detached and without parent layout params.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static PlainGooglepayButtonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with the flag applied below; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(ResourceIdsD.plain_googlepay_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static PlainGooglepayButtonBinding bind(@NonNull View rootView) {
        // A null view fails here with a NullPointerException whose message is just "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // buttonContainer and getRoot both refer to this same FrameLayout. A root of any other
        // type fails the cast with ClassCastException.
        FrameLayout buttonContainer = (FrameLayout) rootView;
        return new PlainGooglepayButtonBinding((FrameLayout) rootView, buttonContainer);
    }
}
