/*
 * Binds the registration screen layout, whose root is a NestedScrollView, and exposes its text
 * fields, check box, login button and three included sub-layouts as typed fields. inflate inflates
 * the layout and forwards the root to bind. bind looks up each child by id in a fixed order, wraps
 * the two privacy footers and the referee banner in their own bindings, and then builds the
 * instance. An absent child makes bind throw a NullPointerException naming its resource, and a
 * root of another type fails at the cast.
 */
package com.calralia.app.databinding;

import com.calralia.auth.databinding.ItemRefereeBannerBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.designsystem.inputviews.CalraliaTextfield;
import com.facebook.login.widget.LoginButton;

import resources.ViewIds;
import app.res.LayoutIds;

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Assigned only through bind's cast of the root and returned by getRoot typed as
   * NestedScrollView.
   */
  private final NestedScrollView rootView;

  /**
   * This field, passivePrivacyFooter and refereeBanner hold nested bindings built from included
   * layouts rather than plain views.
   */
  public final ViewRegisterActivePrivacyFooterBinding activePrivacyFooter;

  public final LoginButton loginButton;

  public final AppCompatCheckBox checkBox;

  public final ViewRegisterPassivePrivacyFooterBinding passivePrivacyFooter;

  public final ItemRefereeBannerBinding refereeBanner;

  /**
   * The six text fields are filled in bind in order from textField1 to textField6, each from its
   * own id.
   */
  public final CalraliaTextfield textField1;

  public final CalraliaTextfield textField2;

  public final CalraliaTextfield textField3;

  public final CalraliaTextfield textField4;

  public final CalraliaTextfield textField5;

  public final CalraliaTextfield textField6;

  public final AppCompatTextView registerTextView;

  /**
   * Assigns each argument once with no checks, so a valid instance depends on bind having found
   * every child.
   */
  private FragmentRegisterBinding(NestedScrollView rootView,
      ViewRegisterActivePrivacyFooterBinding activePrivacyFooter,
      LoginButton loginButton, AppCompatCheckBox checkBox,
      ViewRegisterPassivePrivacyFooterBinding passivePrivacyFooter,
      ItemRefereeBannerBinding refereeBanner, CalraliaTextfield textField1,
      CalraliaTextfield textField2, CalraliaTextfield textField3,
      CalraliaTextfield textField4, CalraliaTextfield textField5,
      CalraliaTextfield textField6, AppCompatTextView registerTextView) {
    this.rootView = rootView;
    this.activePrivacyFooter = activePrivacyFooter;
    this.loginButton = loginButton;
    this.checkBox = checkBox;
    this.passivePrivacyFooter = passivePrivacyFooter;
    this.refereeBanner = refereeBanner;
    this.textField1 = textField1;
    this.textField2 = textField2;
    this.textField3 = textField3;
    this.textField4 = textField4;
    this.textField5 = textField5;
    this.textField6 = textField6;
    this.registerTextView = registerTextView;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentRegisterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root afterwards, so bind receives the layout root;
   * attachToParent true with a null parent throws a NullPointerException at addView.
   */
  public static FragmentRegisterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragmentRegister, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which id is reported when several views are missing. Only the first
   * failure reaches the exception: if both activePrivacyFooter and loginButton are absent, the
   * message names activePrivacyFooter.
   */
  public static FragmentRegisterBinding bind(View rootView) {
    // Any missing child view breaks out of the block with its id.
    int id;
    missingId: {
      // Each id is stored before its lookup so that the shared variable still holds it after a
      // break.
      id = ViewIds.activePrivacyFooter;
      View activePrivacyFooter = ViewBindings.findChildViewById(rootView, id);
      if (activePrivacyFooter == null) {
        break missingId;
      }
      // The found view is passed to the footer's own bind, which builds the nested binding from
      // the included layout's children.
      ViewRegisterActivePrivacyFooterBinding activePrivacyFooterBinding = ViewRegisterActivePrivacyFooterBinding.bind(activePrivacyFooter);

      id = ViewIds.loginButton;
      LoginButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = ViewIds.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ViewIds.passivePrivacyFooter;
      View passivePrivacyFooter = ViewBindings.findChildViewById(rootView, id);
      if (passivePrivacyFooter == null) {
        break missingId;
      }
      ViewRegisterPassivePrivacyFooterBinding passivePrivacyFooterBinding = ViewRegisterPassivePrivacyFooterBinding.bind(passivePrivacyFooter);

      id = ViewIds.refereeBanner;
      View refereeBanner = ViewBindings.findChildViewById(rootView, id);
      if (refereeBanner == null) {
        break missingId;
      }
      ItemRefereeBannerBinding refereeBannerBinding = ItemRefereeBannerBinding.bind(refereeBanner);

      id = ViewIds.textField1;
      CalraliaTextfield textField1 = ViewBindings.findChildViewById(rootView, id);
      if (textField1 == null) {
        break missingId;
      }

      id = ViewIds.textField2;
      CalraliaTextfield textField2 = ViewBindings.findChildViewById(rootView, id);
      if (textField2 == null) {
        break missingId;
      }

      id = ViewIds.textField3;
      CalraliaTextfield textField3 = ViewBindings.findChildViewById(rootView, id);
      if (textField3 == null) {
        break missingId;
      }

      id = ViewIds.textField4;
      CalraliaTextfield textField4 = ViewBindings.findChildViewById(rootView, id);
      if (textField4 == null) {
        break missingId;
      }

      id = ViewIds.textField5;
      CalraliaTextfield textField5 = ViewBindings.findChildViewById(rootView, id);
      if (textField5 == null) {
        break missingId;
      }

      id = ViewIds.textField6;
      CalraliaTextfield textField6 = ViewBindings.findChildViewById(rootView, id);
      if (textField6 == null) {
        break missingId;
      }

      id = ViewIds.registerTextView;
      AppCompatTextView registerTextView = ViewBindings.findChildViewById(rootView, id);
      if (registerTextView == null) {
        break missingId;
      }

      // The cast to NestedScrollView runs only after every lookup has succeeded; a root of another
      // type throws ClassCastException here.
      return new FragmentRegisterBinding((NestedScrollView) rootView, activePrivacyFooterBinding,
          loginButton, checkBox, passivePrivacyFooterBinding, refereeBannerBinding, textField1,
          textField2, textField3, textField4, textField5, textField6, registerTextView);
    }
    // id holds the last value assigned before the break, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
