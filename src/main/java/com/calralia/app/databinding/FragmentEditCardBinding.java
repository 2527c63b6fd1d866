/*
 * Binds the edit-card layout: an app bar with toolbar and title, a card input component with a
 * text field, a panel of supported brands, a security information block, a save button and a
 * loading indicator. The inflate overloads inflate the layout and hand the root to bind, which
 * looks up ten required children one after another and only constructs the binding when every
 * lookup succeeds. A missing child stops the lookups at that point and becomes an exception naming
 * its id.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralia.designsystem.inputviews.CalraliaTextfield;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.calralia.creditcard.presentation.components.CVSupportedBrands;
import com.calralia.creditcard.presentation.components.CvCreditCardInput;
import com.calralia.designsystem.CvSecurityInformation;
import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds;
import resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentEditCardBinding implements ViewBinding {
  /**
   * Returned through getRoot; bind casts the given view to ConstraintLayout, so a root of another
   * type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CvCreditCardInput cardInput;

  /**
   * Bound from the cardContentLayout id, not one named contentLayout.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final CVSupportedBrands supportedBrands;

  /**
   * Bound from the generic button id rather than an id named after saving.
   */
  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final CvSecurityInformation securityInformation;

  @NonNull
  public final CalraliaTextfield inputField;

  @NonNull
  public final CalraliaLoading loadingIndicator;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  private FragmentEditCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CvCreditCardInput cardInput, @NonNull RelativeLayout contentLayout,
      @NonNull CVSupportedBrands supportedBrands, @NonNull AppCompatButton saveButton,
      @NonNull CvSecurityInformation securityInformation, @NonNull CalraliaTextfield inputField,
      @NonNull CalraliaLoading loadingIndicator, @NonNull AppCompatTextView titleText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cardInput = cardInput;
    this.contentLayout = contentLayout;
    this.supportedBrands = supportedBrands;
    this.saveButton = saveButton;
    this.securityInformation = securityInformation;
    this.inputField = inputField;
    this.loadingIndicator = loadingIndicator;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params are generated for it; the explicit addView that
    // follows does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_edit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported: if both the loading indicator and the toolbar are
    // missing, only the loading indicator's id reaches the message, since the first break leaves
    // the block.
    missingId: {
      id = ViewIds.loadingIndicator;
      CalraliaLoading loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.button;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ViewIds.securityInformation;
      CvSecurityInformation securityInformation = ViewBindings.findChildViewById(rootView, id);
      if (securityInformation == null) {
        break missingId;
      }

      id = ViewIds.cardInput;
      CvCreditCardInput cardInput = ViewBindings.findChildViewById(rootView, id);
      if (cardInput == null) {
        break missingId;
      }

      id = ViewIds.inputField;
      CalraliaTextfield inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = ViewIds.cardContentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.supportedBrands;
      CVSupportedBrands supportedBrands = ViewBindings.findChildViewById(rootView, id);
      if (supportedBrands == null) {
        break missingId;
      }

      // The constructor's argument order differs from the lookup order, so keep each argument
      // matched to its parameter when adding or reordering views.
      return new FragmentEditCardBinding((ConstraintLayout) rootView, appBar, cardInput,
          contentLayout, supportedBrands, saveButton, securityInformation, inputField,
          loadingIndicator, titleText, toolbar);
    }
    // id holds the last id tried, which on this path is always the one whose lookup came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
