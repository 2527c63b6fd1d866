/*
 * Binds the registration form, rooted in a NestedScrollView: six text fields for names, email,
 * password, its confirmation and a referral code, a terms checkbox, a Facebook LoginButton, a
 * sign-in text, and three nested bindings for a referee banner and active and passive privacy
 * footers. bind resolves twelve children in a fixed order, and for each of the three included
 * layouts it first finds the container view and then hands it to that layout's own bind. The first
 * missing ID stops construction with a NullPointerException naming its resource. Otherwise the
 * root is cast to NestedScrollView and every reference is kept in a final field.
 */
package com.calralia.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.calralia.designsystem.inputviews.CalraliaTextfield;
import com.facebook.login.widget.LoginButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authresources.AuthIds;
import authresources.AuthLayouts;

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; getRoot returns it typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Nested binding over the included active-privacy view; its own children are resolved by that
   * class, not here.
   */
  @NonNull
  public final ViewRegisterActivePrivacyFooterBinding activePrivacyFooter;

  @NonNull
  public final CalraliaTextfield confirmPasswordField;

  @NonNull
  public final LoginButton facebookButton;

  @NonNull
  public final CalraliaTextfield firstNameField;

  @NonNull
  public final ItemRefereeBannerBinding refereeBanner;

  @NonNull
  public final CalraliaTextfield lastNameField;

  @NonNull
  public final CalraliaTextfield emailField;

  @NonNull
  public final CalraliaTextfield passwordField;

  @NonNull
  public final ViewRegisterPassivePrivacyFooterBinding passivePrivacyFooter;

  @NonNull
  public final CalraliaTextfield referralCodeField;

  @NonNull
  public final AppCompatTextView signInText;

  @NonNull
  public final AppCompatCheckBox termsCheckBox;

  /**
   * Private, so instances come only from bind, which has already rejected every null.
   */
  private FragmentRegisterBinding(@NonNull NestedScrollView rootView,
      @NonNull ViewRegisterActivePrivacyFooterBinding activePrivacyFooter,
      @NonNull LoginButton facebookButton, @NonNull AppCompatCheckBox termsCheckBox,
      @NonNull ViewRegisterPassivePrivacyFooterBinding passivePrivacyFooter,
      @NonNull ItemRefereeBannerBinding refereeBanner, @NonNull CalraliaTextfield emailField,
      @NonNull CalraliaTextfield firstNameField, @NonNull CalraliaTextfield lastNameField,
      @NonNull CalraliaTextfield passwordField, @NonNull CalraliaTextfield confirmPasswordField,
      @NonNull CalraliaTextfield referralCodeField, @NonNull AppCompatTextView signInText) {
    this.rootView = rootView;
    this.activePrivacyFooter = activePrivacyFooter;
    this.confirmPasswordField = confirmPasswordField;
    this.facebookButton = facebookButton;
    this.firstNameField = firstNameField;
    this.refereeBanner = refereeBanner;
    this.lastNameField = lastNameField;
    this.emailField = emailField;
    this.passwordField = passwordField;
    this.passivePrivacyFooter = passivePrivacyFooter;
    this.referralCodeField = referralCodeField;
    this.signInText = signInText;
    this.termsCheckBox = termsCheckBox;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root; a given parent only
    // contributes layout parameters until addView below, which needs it non-null.
    View root = inflater.inflate(AuthLayouts.resLayoutFragmentRegister, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the failing one; e.g. with both
    // footers, the checkbox and the button present but the referee banner absent, id holds
    // AuthIds.resIdRefereeBanner.
    missingId: {
      id = AuthIds.resIdActivePrivacyFooter;
      // Found as a plain View; the null check reports a missing include by ID before the nested
      // bind runs.
      View activePrivacyFooter = ViewBindings.findChildViewById(rootView, id);
      if (activePrivacyFooter == null) {
        break missingId;
      }
      // If the nested bind throws, the exception leaves this method directly and none of the
      // lookups below run.
      ViewRegisterActivePrivacyFooterBinding activePrivacyFooterBinding = ViewRegisterActivePrivacyFooterBinding.bind(activePrivacyFooter);

      id = AuthIds.resIdFacebookButton;
      LoginButton facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = AuthIds.resIdTermsCheckBox;
      AppCompatCheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = AuthIds.resIdPassivePrivacyFooter;
      View passivePrivacyFooter = ViewBindings.findChildViewById(rootView, id);
      if (passivePrivacyFooter == null) {
        break missingId;
      }
      // Same pattern as the active footer: the null check comes first, then delegation to the
      // footer's own binding.
      ViewRegisterPassivePrivacyFooterBinding passivePrivacyFooterBinding = ViewRegisterPassivePrivacyFooterBinding.bind(passivePrivacyFooter);

      id = AuthIds.resIdRefereeBanner;
      View refereeBannerView = ViewBindings.findChildViewById(rootView, id);
      if (refereeBannerView == null) {
        break missingId;
      }
      // The banner binding is built before the text fields are looked up, so an exception from
      // inside it takes precedence over any later missing field.
      ItemRefereeBannerBinding refereeBanner = ItemRefereeBannerBinding.bind(refereeBannerView);

      id = AuthIds.resIdEmailField;
      CalraliaTextfield emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = AuthIds.resIdFirstNameField;
      CalraliaTextfield firstNameField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameField == null) {
        break missingId;
      }

      id = AuthIds.resIdLastNameField;
      CalraliaTextfield lastNameField = ViewBindings.findChildViewById(rootView, id);
      if (lastNameField == null) {
        break missingId;
      }

      id = AuthIds.resIdPasswordField;
      CalraliaTextfield passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = AuthIds.resIdConfirmPasswordField;
      CalraliaTextfield confirmPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordField == null) {
        break missingId;
      }

      id = AuthIds.resIdReferralCodeField;
      CalraliaTextfield referralCodeField = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeField == null) {
        break missingId;
      }

      id = AuthIds.resIdSignInText;
      AppCompatTextView signInText = ViewBindings.findChildViewById(rootView, id);
      if (signInText == null) {
        break missingId;
      }

      // Arguments follow the constructor signature rather than the field order; the
      // NestedScrollView cast can still throw ClassCastException for a root of another type.
      return new FragmentRegisterBinding((NestedScrollView) rootView, activePrivacyFooterBinding,
          facebookButton, termsCheckBox, passivePrivacyFooterBinding, refereeBanner, emailField,
          firstNameField, lastNameField, passwordField, confirmPasswordField, referralCodeField,
          signInText);
    }
    // Only reached by a break, with id naming the first missing child of the twelve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
