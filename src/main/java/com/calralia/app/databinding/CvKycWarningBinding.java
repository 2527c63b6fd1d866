/*
 * Binds the verification-warning card layout, whose root is a CardView, to an icon, a verify
 * button, a verify icon, the text and the root itself. inflate creates the tree and passes its
 * root to bind. bind looks up the children by id, casts the root directly, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import resources.ViewIds;

public final class CvKycWarningBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView kycWarningIcon;

  @NonNull
  public final AppCompatButton kycWarningVerifyButton;

  @NonNull
  public final AppCompatImageView kycWarningVerifyIcon;

  /**
   * Not looked up by id: bind fills it by casting rootView, so it always refers to the same
   * CardView as getRoot.
   */
  @NonNull
  public final CardView kycWarningRootView;

  @NonNull
  public final AppCompatTextView kycWarningText;

  /**
   * Receives the root twice, once as rootView and once as kycWarningRootView.
   */
  private CvKycWarningBinding(@NonNull CardView rootView, @NonNull AppCompatImageView kycWarningIcon,
      @NonNull AppCompatButton kycWarningVerifyButton,
      @NonNull AppCompatImageView kycWarningVerifyIcon, @NonNull CardView kycWarningRootView,
      @NonNull AppCompatTextView kycWarningText) {
    this.rootView = rootView;
    this.kycWarningIcon = kycWarningIcon;
    this.kycWarningVerifyButton = kycWarningVerifyButton;
    this.kycWarningVerifyIcon = kycWarningVerifyIcon;
    this.kycWarningRootView = kycWarningRootView;
    this.kycWarningText = kycWarningText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CvKycWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the card detached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvKycWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here; the flag below controls attaching and needs a
    // non-null parent when true.
    View root = inflater.inflate(LayoutIds.cvKycWarning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvKycWarningBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id names the current lookup, so after a break it identifies the missing view.
    missingId: {
      id = ViewIds.kyc_warning_icon;
      AppCompatImageView kycWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (kycWarningIcon == null) {
        break missingId;
      }

      id = ViewIds.kyc_warning_verify_button;
      AppCompatButton kycWarningVerifyButton = ViewBindings.findChildViewById(rootView, id);
      if (kycWarningVerifyButton == null) {
        break missingId;
      }

      id = ViewIds.kyc_warning_verify_icon;
      AppCompatImageView kycWarningVerifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (kycWarningVerifyIcon == null) {
        break missingId;
      }

      // The root is taken by cast rather than by id, so this step cannot break out of the block;
      // it throws ClassCastException if the root is not a CardView.
      CardView kycWarningRootView = (CardView) rootView;

      id = ViewIds.kyc_warning_text;
      AppCompatTextView kycWarningText = ViewBindings.findChildViewById(rootView, id);
      if (kycWarningText == null) {
        break missingId;
      }

      // All three lookups before the cast and the one after it have succeeded at this point.
      return new CvKycWarningBinding((CardView) rootView, kycWarningIcon, kycWarningVerifyButton,
          kycWarningVerifyIcon, kycWarningRootView, kycWarningText);
    }
    // For example, if the text view is absent, id holds ViewIds.kyc_warning_text and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
