/*
 * Binds the login fragment layout: email and password fields, login and register buttons,
 * forgot-password and sign-up texts, two cards and a Facebook LoginButton, plus a nested binding
 * for an included loading layout. inflate creates the root and delegates to bind, which checks ten
 * children in order, stops at the first missing one with a NullPointerException naming its ID, and
 * otherwise casts the root to RelativeLayout. The loading layout is exposed as a
 * LayoutLoadingBinding rather than a raw view, so its inner views are reached through that object.
 */
package com.calralia.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.calralia.designsystem.inputviews.CalraliaTextfield;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authresources.AuthIds;
import authresources.AuthLayouts;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CalraliaTextfield emailField;

  @NonNull
  public final AppCompatTextView forgotPasswordText;

  @NonNull
  public final LoginButton facebookButton;

  @NonNull
  public final CardView loginCard;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final CalraliaTextfield passwordField;

  @NonNull
  public final AppCompatTextView signUpText;

  @NonNull
  public final CardView socialCard;

  @NonNull
  public final MaterialButton registerButton;

  /**
   * Wraps the view found under AuthIds.resIdLoadingLayout; it is built by
   * LayoutLoadingBinding.bind during this class's bind.
   */
  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  /**
   * The parameter order differs from the field order, so the call in bind must follow this
   * signature, not the field list.
   */
  private FragmentLoginBinding(@NonNull RelativeLayout rootView, @NonNull CardView loginCard,
      @NonNull LoginButton facebookButton, @NonNull AppCompatTextView forgotPasswordText,
      @NonNull CardView socialCard, @NonNull AppCompatButton loginButton,
      @NonNull MaterialButton registerButton, @NonNull LayoutLoadingBinding loadingLayout,
      @NonNull CalraliaTextfield emailField, @NonNull CalraliaTextfield passwordField,
      @NonNull AppCompatTextView signUpText) {
    this.rootView = rootView;
    this.emailField = emailField;
    this.forgotPasswordText = forgotPasswordText;
    this.facebookButton = facebookButton;
    this.loginCard = loginCard;
    this.loginButton = loginButton;
    this.passwordField = passwordField;
    this.signUpText = signUpText;
    this.socialCard = socialCard;
    this.registerButton = registerButton;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned unattached unless attachToParent is true, in which case parent
    // must be non-null for addView.
    View root = inflater.inflate(AuthLayouts.resLayoutFragmentLogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The login card is looked up first, so when several views are missing the message names the
      // earliest in this sequence.
      id = AuthIds.resIdLoginCard;
      CardView loginCard = ViewBindings.findChildViewById(rootView, id);
      if (loginCard == null) {
        break missingId;
      }

      id = AuthIds.resIdFacebookButton;
      LoginButton facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = AuthIds.resIdForgotPasswordText;
      AppCompatTextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = AuthIds.resIdSocialCard;
      CardView socialCard = ViewBindings.findChildViewById(rootView, id);
      if (socialCard == null) {
        break missingId;
      }

      id = AuthIds.resIdLoginButton;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = AuthIds.resIdRegisterButton;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = AuthIds.resIdLoadingLayout;
      // Found as a plain View because only the nested binding needs its type; the null check
      // reports an absent include by its ID here, before any delegation.
      View contentLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingView == null) {
        break missingId;
      }
      // The included layout's own children are resolved by LayoutLoadingBinding.bind; if that call
      // throws, the exception leaves this method directly and skips the error path below.
      LayoutLoadingBinding loadingLayout = LayoutLoadingBinding.bind(contentLoadingView);

      id = AuthIds.resIdEmailField;
      CalraliaTextfield emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = AuthIds.resIdPasswordField;
      CalraliaTextfield passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = AuthIds.resIdSignUpText;
      AppCompatTextView signUpText = ViewBindings.findChildViewById(rootView, id);
      if (signUpText == null) {
        break missingId;
      }

      // Reached only with all ten values non-null; the RelativeLayout cast can still throw
      // ClassCastException for a root of another type.
      return new FragmentLoginBinding((RelativeLayout) rootView, loginCard, facebookButton,
          forgotPasswordText, socialCard, loginButton, registerButton, loadingLayout, emailField,
          passwordField, signUpText);
    }
    // id still holds the failing lookup's ID, which getResourceName turns into the name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
