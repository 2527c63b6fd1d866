/*
 * Gives the login screen typed access to its views: inflate loads the login layout and passes its
 * root to bind. bind looks up each required child by id and either builds an instance through the
 * private constructor or throws on the first view it cannot find. The instance holds only final
 * references captured at bind time, so it describes one view tree and is not refreshed if views
 * are later swapped. The included loading layout is exposed through its own binding rather than as
 * a bare View.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.calralia.designsystem.inputviews.CalraliaTextfield;
import com.facebook.login.widget.LoginButton;

import androidx.viewbinding.ViewBinding;
import com.calralia.auth.databinding.LayoutLoadingBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import resources.ViewIds;

public final class FragmentLoginBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CardView loginCard;

  public final LoginButton facebookLoginButton;

  public final AppCompatTextView subtitleText;

  public final CardView secondCard;

  public final AppCompatButton loginButton;

  public final LayoutLoadingBinding loadingLayout;

  public final CalraliaTextfield emailField;

  public final CalraliaTextfield passwordField;

  public final AppCompatTextView forgotPasswordText;

  /**
   * Private, so an instance exists only after bind has found every view; no argument is null on
   * that path.
   */
  private FragmentLoginBinding(RelativeLayout rootView, CardView loginCard,
      LoginButton facebookLoginButton, AppCompatTextView subtitleText,
      CardView secondCard, AppCompatButton loginButton,
      LayoutLoadingBinding loadingLayout, CalraliaTextfield emailField,
      CalraliaTextfield passwordField, AppCompatTextView forgotPasswordText) {
    this.rootView = rootView;
    this.loginCard = loginCard;
    this.facebookLoginButton = facebookLoginButton;
    this.subtitleText = subtitleText;
    this.secondCard = secondCard;
    this.loginButton = loginButton;
    this.loadingLayout = loadingLayout;
    this.emailField = emailField;
    this.passwordField = passwordField;
    this.forgotPasswordText = forgotPasswordText;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, the type bind casts the root to.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root stays detached and layout params declared on the
   * layout root are not applied.
   */
  public static FragmentLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout root, not the parent; the
    // parent still supplies layout params, and attaching happens separately. Passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLoginBinding bind(View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves the block with id naming the
    // first absent view. If login_card exists but facebook_login_button does not, the message
    // names facebook_login_button and no later id is checked.
    missingId: {
      id = ViewIds.login_card;
      // The cast assumes the view under this id is a CardView; another class throws
      // ClassCastException instead of the missing-view error.
      CardView loginCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (loginCard == null) {
        break missingId;
      }

      id = ViewIds.facebook_login_button;
      LoginButton facebookLoginButton = (LoginButton) ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButton == null) {
        break missingId;
      }

      id = ViewIds.login_subtitle_text;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.login_second_card;
      CardView secondCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = ViewIds.login_button;
      AppCompatButton loginButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = ViewIds.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // The include's root must be found before its own binding can wrap it; callers then reach
      // its children through loadingLayout.
      LayoutLoadingBinding loadingLayoutBinding = LayoutLoadingBinding.bind(loadingLayout);

      id = ViewIds.email_field;
      CalraliaTextfield emailField = (CalraliaTextfield) ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = ViewIds.password_field;
      CalraliaTextfield passwordField = (CalraliaTextfield) ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = ViewIds.forgot_password_text;
      AppCompatTextView forgotPasswordText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      return new FragmentLoginBinding((RelativeLayout) rootView, loginCard, facebookLoginButton,
          subtitleText, secondCard, loginButton, loadingLayoutBinding, emailField, passwordField,
          forgotPasswordText);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
