/*
 * Holds final references to the eight child views of the fragment_activation layout, whose root is
 * a RelativeLayout, so callers reach them as fields instead of repeated lookups. Both inflate
 * overloads build the tree from that layout and pass it to bind. bind finds every child by id and
 * throws a NullPointerException naming the first id it cannot find; only after all lookups succeed
 * does it call the private constructor, so one binding matches exactly one inflated tree.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.calralia.common.io.views.StickyButton;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.chaos.view.PinView;
import com.google.android.material.appbar.AppBarLayout;
import com.calvania.calralia.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentActivationBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final CalraliaLoading calraliaProgressBar;

    public final AppBarLayout appbarCommon;

    public final StickyButton buttonContinue;

    public final AppCompatTextView textInfo;

    public final PinView textInputPin;

    public final AppCompatTextView textResend;

    public final AppCompatTextView textTitleCommon;

    public final Toolbar toolbarCommon;

    /**
     * Private, so every instance comes from bind after all eight lookups have succeeded, and no
     * field is ever null.
     */
    private FragmentActivationBinding(RelativeLayout rootView, CalraliaLoading calraliaProgressBar,
            AppBarLayout appbarCommon, StickyButton buttonContinue, AppCompatTextView textInfo,
            PinView textInputPin, AppCompatTextView textResend, AppCompatTextView textTitleCommon,
            Toolbar toolbarCommon) {
        this.rootView = rootView;
        this.calraliaProgressBar = calraliaProgressBar;
        this.appbarCommon = appbarCommon;
        this.buttonContinue = buttonContinue;
        this.textInfo = textInfo;
        this.textInputPin = textInputPin;
        this.textResend = textResend;
        this.textTitleCommon = textTitleCommon;
        this.toolbarCommon = toolbarCommon;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the root gets no container layout params and stays detached.
     */
    public static FragmentActivationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentActivationBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build fitting layout params; attaching is
        // done by hand below because passing true here would make inflate return the parent, and
        // bind would then get the wrong view.
        View root = inflater.inflate(R.layout.fragment_activation, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentActivationBinding bind(View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break leaves this block with id still holding the failed lookup and skips the return;
        // for example, if text_info is absent, the first three lookups succeed, id is
        // R.id.text_info, and the message below names that id.
        missingId: {
            id = R.id.calralia_progress_bar;
            CalraliaLoading calraliaProgressBar = (CalraliaLoading) ViewBindings.findChildViewById(rootView, id);
            if (calraliaProgressBar == null) {
                break missingId;
            }

            id = R.id.appbar_common;
            AppBarLayout appbarCommon = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appbarCommon == null) {
                break missingId;
            }

            id = R.id.button_continue;
            StickyButton buttonContinue = (StickyButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonContinue == null) {
                break missingId;
            }

            id = R.id.text_info;
            AppCompatTextView textInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textInfo == null) {
                break missingId;
            }

            id = R.id.text_input_pin;
            PinView textInputPin = (PinView) ViewBindings.findChildViewById(rootView, id);
            if (textInputPin == null) {
                break missingId;
            }

            id = R.id.text_resend;
            AppCompatTextView textResend = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textResend == null) {
                break missingId;
            }

            id = R.id.text_title_common;
            AppCompatTextView textTitleCommon = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textTitleCommon == null) {
                break missingId;
            }

            id = R.id.toolbar_common;
            Toolbar toolbarCommon = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbarCommon == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout, even when every child
            // was found.
            return new FragmentActivationBinding((RelativeLayout) rootView, calraliaProgressBar,
                    appbarCommon, buttonContinue, textInfo, textInputPin, textResend,
                    textTitleCommon, toolbarCommon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
