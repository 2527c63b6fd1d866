/*
 * Holds typed references to the views of the change-password layout: a sticky button and three
 * text fields for the current, new and confirmed password. Both inflate overloads hand the
 * inflated root to bind, and callers with an already inflated view call bind directly. bind looks
 * up each required child by id and builds the instance only when all four are found, otherwise it
 * throws instead of returning a partial binding.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralia.common.io.views.StickyButton;
import com.calralia.designsystem.inputviews.CalraliaTextfield;

import app.res.LayoutIds;
import resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentChangePasswordBinding implements ViewBinding {
  /**
   * Same object that bind received, returned by getRoot; it must be a ConstraintLayout or the cast
   * in bind fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StickyButton button;

  @NonNull
  public final CalraliaTextfield confirmPasswordField;

  @NonNull
  public final CalraliaTextfield currentPasswordField;

  @NonNull
  public final CalraliaTextfield newPasswordField;

  private FragmentChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull StickyButton button, @NonNull CalraliaTextfield confirmPasswordField,
      @NonNull CalraliaTextfield currentPasswordField, @NonNull CalraliaTextfield newPasswordField) {
    this.rootView = rootView;
    this.button = button;
    this.confirmPasswordField = confirmPasswordField;
    this.currentPasswordField = currentPasswordField;
    this.newPasswordField = newPasswordField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params for it; attaching is left to the
    // addView below, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(LayoutIds.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress, so a break names the first missing view; e.g. button found
    // but confirmPasswordField absent leaves id at confirmPasswordField for the message.
    missingId: {
      id = ViewIds.button;
      StickyButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.confirmPasswordField;
      CalraliaTextfield confirmPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordField == null) {
        break missingId;
      }

      id = ViewIds.currentPasswordField;
      CalraliaTextfield currentPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordField == null) {
        break missingId;
      }

      id = ViewIds.newPasswordField;
      CalraliaTextfield newPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordField == null) {
        break missingId;
      }

      return new FragmentChangePasswordBinding((ConstraintLayout) rootView, button,
          confirmPasswordField, currentPasswordField, newPasswordField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
