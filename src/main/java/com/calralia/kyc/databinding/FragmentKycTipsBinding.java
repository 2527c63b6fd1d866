/*
 * Binds the KYC tips layout to seven typed, final view references under a ConstraintLayout root: a
 * toolbar, four text views, a checkbox and an action button. inflate creates the tree and calls
 * bind. bind looks up every view by id and builds the binding only if all are present; otherwise
 * it throws with the name of the first missing one.
 */
package com.calralia.kyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.calralia.designsystem.CalraliaCheckbox;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import com.calvania.calralia.R;

/**
 * Binding for fragment_kyc_tips, with the views KycTipsFragment reads.
 */
public final class FragmentKycTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView headingText;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final AppCompatTextView footerLinkText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final CalraliaCheckbox termsCheckbox;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * Private so instances only come from bind, after its null checks.
   */
  private FragmentKycTipsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView headingText, @NonNull AppCompatTextView bodyText, @NonNull AppCompatTextView footerLinkText, @NonNull AppCompatTextView footerText, @NonNull CalraliaCheckbox termsCheckbox, @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.headingText = headingText;
    this.bodyText = bodyText;
    this.footerLinkText = footerLinkText;
    this.footerText = footerText;
    this.termsCheckbox = termsCheckbox;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Keeps attachToRoot false so inflate returns the layout's own root, not parent, while a given
    // parent still provides layout params. Attachment, if asked for, happens through addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_kyc_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycTipsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the view that was absent.
    int id;
    missingId: {
      id = R.id.toolbar;
      // Each result is checked at once; the first null in this order is the one reported, even
      // when several ids are missing.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.headingText;
      AppCompatTextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }
      id = R.id.bodyText;
      AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }
      id = R.id.footerLinkText;
      AppCompatTextView footerLinkText = ViewBindings.findChildViewById(rootView, id);
      if (footerLinkText == null) {
        break missingId;
      }
      id = R.id.footerText;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }
      id = R.id.termsCheckbox;
      CalraliaCheckbox termsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckbox == null) {
        break missingId;
      }
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentKycTipsBinding((ConstraintLayout) rootView, toolbar, headingText, bodyText, footerLinkText, footerText, termsCheckbox, actionButton);
    }
    // getResourceName turns the int into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
