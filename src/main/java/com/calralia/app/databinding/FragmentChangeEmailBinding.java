/*
 * Binds the change-email layout from LayoutIds.fragment_change_email, whose root is a
 * RelativeLayout rather than the ConstraintLayout used by the other account bindings. inflate
 * inflates the tree and passes the root to bind, which searches for seventeen children by ID in a
 * fixed order. The first one missing stops the search and raises a NullPointerException with its
 * resource name. Every field of a returned instance is therefore set, and getRoot() is typed as
 * RelativeLayout.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralia.common.io.views.StickyButton;
import com.calralia.designsystem.inputviews.CalraliaTextfield;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.ViewIds;
import app.res.LayoutIds;

public final class FragmentChangeEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CalraliaLoading loading;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Filled from ViewIds.buttonStickyPrimary; the account binding stores the view with this same ID
   * in a field named buttonStickyChangePassword.
   */
  @NonNull
  public final StickyButton buttonStickyChangeEmail;

  /**
   * Filled from ViewIds.buttonStickySecondary, so in this layout the change-password field points
   * at the secondary sticky button.
   */
  @NonNull
  public final StickyButton buttonStickyChangePassword;

  /**
   * containerNewEmail and containerPassword are real children found by their own IDs, unlike the
   * bindings that alias a container to the root.
   */
  @NonNull
  public final ConstraintLayout containerNewEmail;

  @NonNull
  public final ConstraintLayout containerPassword;

  @NonNull
  public final CalraliaTextfield inputTextFieldCurrentEmail;

  /**
   * textView, textView2 and textView6 are filled from textViewHeader, textViewSubtitle and
   * textViewInfo, in that order.
   */
  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView6;

  @NonNull
  public final CalraliaTextfield textFieldCurrentPassword;

  @NonNull
  public final CalraliaTextfield textFieldNewEmail;

  @NonNull
  public final AppCompatTextView textViewLabelNewEmail;

  @NonNull
  public final CalraliaTextfield textFieldPassword;

  @NonNull
  public final CalraliaTextfield textFieldPasswordConfirm;

  @NonNull
  public final AppCompatTextView textViewLabelPassword;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Eighteen parameters, many sharing the types CalraliaTextfield, AppCompatTextView or
   * StickyButton. The order must stay aligned with the call in bind, because swapped arguments of
   * one type still compile.
   */
  private FragmentChangeEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull CalraliaLoading loading, @NonNull AppBarLayout appBarLayout,
      @NonNull StickyButton buttonStickyChangeEmail,
      @NonNull StickyButton buttonStickyChangePassword,
      @NonNull ConstraintLayout containerNewEmail,
      @NonNull ConstraintLayout containerPassword,
      @NonNull CalraliaTextfield inputTextFieldCurrentEmail,
      @NonNull AppCompatTextView textView, @NonNull AppCompatTextView textView2,
      @NonNull AppCompatTextView textView6,
      @NonNull CalraliaTextfield textFieldCurrentPassword,
      @NonNull CalraliaTextfield textFieldNewEmail,
      @NonNull AppCompatTextView textViewLabelNewEmail,
      @NonNull CalraliaTextfield textFieldPassword,
      @NonNull CalraliaTextfield textFieldPasswordConfirm,
      @NonNull AppCompatTextView textViewLabelPassword, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.loading = loading;
    this.appBarLayout = appBarLayout;
    this.buttonStickyChangeEmail = buttonStickyChangeEmail;
    this.buttonStickyChangePassword = buttonStickyChangePassword;
    this.containerNewEmail = containerNewEmail;
    this.containerPassword = containerPassword;
    this.inputTextFieldCurrentEmail = inputTextFieldCurrentEmail;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView6 = textView6;
    this.textFieldCurrentPassword = textFieldCurrentPassword;
    this.textFieldNewEmail = textFieldNewEmail;
    this.textViewLabelNewEmail = textViewLabelNewEmail;
    this.textFieldPassword = textFieldPassword;
    this.textFieldPasswordConfirm = textFieldPasswordConfirm;
    this.textViewLabelPassword = textViewLabelPassword;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root stored by bind's cast.
    return rootView;
  }

  @NonNull
  public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout_ attributes be turned into
    // params that parent's type understands; the manual addView below needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.fragment_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeEmailBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks from this labeled block to the throw; the return inside it runs only
    // after all seventeen lookups succeed.
    missingId: {
      id = ViewIds.loading;
      CalraliaLoading loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ViewIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Both sticky buttons come from generic IDs rather than from IDs named after email or
      // password.
      id = ViewIds.buttonStickyPrimary;
      StickyButton buttonStickyChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (buttonStickyChangeEmail == null) {
        break missingId;
      }

      id = ViewIds.buttonStickySecondary;
      StickyButton buttonStickyChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonStickyChangePassword == null) {
        break missingId;
      }

      id = ViewIds.containerNewEmail;
      ConstraintLayout containerNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (containerNewEmail == null) {
        break missingId;
      }

      id = ViewIds.containerPassword;
      ConstraintLayout containerPassword = ViewBindings.findChildViewById(rootView, id);
      if (containerPassword == null) {
        break missingId;
      }

      id = ViewIds.inputTextFieldCurrentEmail;
      CalraliaTextfield inputTextFieldCurrentEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputTextFieldCurrentEmail == null) {
        break missingId;
      }

      id = ViewIds.textViewHeader;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds.textViewSubtitle;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ViewIds.textViewInfo;
      AppCompatTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = ViewIds.textFieldCurrentPassword;
      CalraliaTextfield textFieldCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (textFieldCurrentPassword == null) {
        break missingId;
      }

      id = ViewIds.textFieldNewEmail;
      CalraliaTextfield textFieldNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textFieldNewEmail == null) {
        break missingId;
      }

      id = ViewIds.textViewLabelNewEmail;
      AppCompatTextView textViewLabelNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabelNewEmail == null) {
        break missingId;
      }

      // textFieldPassword and textFieldPasswordConfirm are separate views from
      // textFieldCurrentPassword, each found by its own ID.
      id = ViewIds.textFieldPassword;
      CalraliaTextfield textFieldPassword = ViewBindings.findChildViewById(rootView, id);
      if (textFieldPassword == null) {
        break missingId;
      }

      id = ViewIds.textFieldPasswordConfirm;
      CalraliaTextfield textFieldPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textFieldPasswordConfirm == null) {
        break missingId;
      }

      id = ViewIds.textViewLabelPassword;
      AppCompatTextView textViewLabelPassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabelPassword == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the root is another type; this runs
      // only after every child was found.
      return new FragmentChangeEmailBinding((RelativeLayout) rootView, loading, appBarLayout,
          buttonStickyChangeEmail, buttonStickyChangePassword, containerNewEmail, containerPassword,
          inputTextFieldCurrentEmail, textView, textView2, textView6, textFieldCurrentPassword,
          textFieldNewEmail, textViewLabelNewEmail, textFieldPassword, textFieldPasswordConfirm,
          textViewLabelPassword, toolbar);
    }
    // For example, if containerPassword is the first view absent, id still holds
    // ViewIds.containerPassword here and the message ends with its package:id/containerPassword
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
