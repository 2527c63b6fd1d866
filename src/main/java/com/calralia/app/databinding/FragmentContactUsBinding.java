/*
 * Holds final references to the fifteen views of the fragment_contact_us layout, whose root is a
 * ConstraintLayout, so a screen can read its seven text fields, the send button and the app-bar
 * parts without repeated lookups. Both inflate overloads build the tree and pass it to bind. bind
 * takes contactCL from the root itself and finds the other fourteen children by id, in a fixed
 * order. A missing child ends binding with a NullPointerException naming its id, so a returned
 * binding never holds a null field.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.calralia.common.io.views.StickyButton;
import com.calralia.designsystem.inputviews.CalraliaTextfield;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.google.android.material.appbar.AppBarLayout;
import com.calvania.calralia.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentContactUsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final CalraliaLoading calraliaProgressBar;

    public final AppBarLayout appbarCommon;

    public final StickyButton buttonSend;

    /**
     * Holds the same object as rootView and getRoot, not a separate child, because bind reads it
     * straight from the root.
     */
    public final ConstraintLayout contactCL;

    public final NestedScrollView nsParent;

    public final CalraliaTextfield textInputEmail;

    public final CalraliaTextfield textInputIccid;

    public final CalraliaTextfield textInputLastName;

    public final CalraliaTextfield textInputMessage;

    public final CalraliaTextfield textInputName;

    public final CalraliaTextfield textInputPhoneNumber;

    public final CalraliaTextfield textInputSubject;

    public final AppCompatTextView textTitleCommon;

    public final Toolbar toolbarCommon;

    public final AppCompatTextView tvContactUsDesc;

    /**
     * Private, so instances come only from bind; parameter order must match the argument order of
     * the call at the end of bind.
     */
    private FragmentContactUsBinding(ConstraintLayout rootView, CalraliaLoading calraliaProgressBar,
            AppBarLayout appbarCommon, StickyButton buttonSend, ConstraintLayout contactCL,
            NestedScrollView nsParent, CalraliaTextfield textInputEmail,
            CalraliaTextfield textInputIccid, CalraliaTextfield textInputLastName,
            CalraliaTextfield textInputMessage, CalraliaTextfield textInputName,
            CalraliaTextfield textInputPhoneNumber, CalraliaTextfield textInputSubject,
            AppCompatTextView textTitleCommon, Toolbar toolbarCommon,
            AppCompatTextView tvContactUsDesc) {
        this.rootView = rootView;
        this.calraliaProgressBar = calraliaProgressBar;
        this.appbarCommon = appbarCommon;
        this.buttonSend = buttonSend;
        this.contactCL = contactCL;
        this.nsParent = nsParent;
        this.textInputEmail = textInputEmail;
        this.textInputIccid = textInputIccid;
        this.textInputLastName = textInputLastName;
        this.textInputMessage = textInputMessage;
        this.textInputName = textInputName;
        this.textInputPhoneNumber = textInputPhoneNumber;
        this.textInputSubject = textInputSubject;
        this.textTitleCommon = textTitleCommon;
        this.toolbarCommon = toolbarCommon;
        this.tvContactUsDesc = tvContactUsDesc;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentContactUsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed only for layout params; attaching is done by hand so that inflate still
     * returns the layout root for bind, and attachToParent true needs a non-null parent.
     */
    public static FragmentContactUsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentContactUsBinding bind(View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups run in field order, so when several views are missing only the first is
        // reported; with both text_input_email and text_input_subject absent, id is
        // R.id.text_input_email at the break and the message names it.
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

            id = R.id.button_send;
            StickyButton buttonSend = (StickyButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonSend == null) {
                break missingId;
            }

            // No id is set for this step, since the root itself is used; if the root is not a
            // ConstraintLayout this cast throws ClassCastException before nsParent is looked up,
            // instead of the missing-view error.
            ConstraintLayout contactCL = (ConstraintLayout) rootView;

            // Like every lookup below, this searches beneath the root by id; renaming or removing
            // the id in the layout makes every bind fail here.
            id = R.id.ns_parent;
            NestedScrollView nsParent = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (nsParent == null) {
                break missingId;
            }

            id = R.id.text_input_email;
            CalraliaTextfield textInputEmail = (CalraliaTextfield) ViewBindings.findChildViewById(rootView, id);
            if (textInputEmail == null) {
                break missingId;
            }

            id = R.id.text_input_iccid;
            CalraliaTextfield textInputIccid = (CalraliaTextfield) ViewBindings.findChildViewById(rootView, id);
            if (textInputIccid == null) {
                break missingId;
            }

            id = R.id.text_input_last_name;
            CalraliaTextfield textInputLastName = (CalraliaTextfield) ViewBindings.findChildViewById(rootView, id);
            if (textInputLastName == null) {
                break missingId;
            }

            id = R.id.text_input_message;
            CalraliaTextfield textInputMessage = (CalraliaTextfield) ViewBindings.findChildViewById(rootView, id);
            if (textInputMessage == null) {
                break missingId;
            }

            id = R.id.text_input_name;
            CalraliaTextfield textInputName = (CalraliaTextfield) ViewBindings.findChildViewById(rootView, id);
            if (textInputName == null) {
                break missingId;
            }

            id = R.id.text_input_phone_number;
            CalraliaTextfield textInputPhoneNumber = (CalraliaTextfield) ViewBindings.findChildViewById(rootView, id);
            if (textInputPhoneNumber == null) {
                break missingId;
            }

            id = R.id.text_input_subject;
            CalraliaTextfield textInputSubject = (CalraliaTextfield) ViewBindings.findChildViewById(rootView, id);
            if (textInputSubject == null) {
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

            id = R.id.tv_contact_us_desc;
            AppCompatTextView tvContactUsDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContactUsDesc == null) {
                break missingId;
            }

            // The root is cast again here; it is the same object already held as contactCL, so
            // rootView and contactCL end up equal.
            return new FragmentContactUsBinding((ConstraintLayout) rootView, calraliaProgressBar,
                    appbarCommon, buttonSend, contactCL, nsParent, textInputEmail, textInputIccid,
                    textInputLastName, textInputMessage, textInputName, textInputPhoneNumber,
                    textInputSubject, textTitleCommon, toolbarCommon, tvContactUsDesc);
        }
        // Reached only through a break, so id is always the id of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
