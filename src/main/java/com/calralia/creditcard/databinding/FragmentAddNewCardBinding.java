/*
 * Binds the add-card screen's views to typed fields: app bar, toolbar, back image, title and
 * subtitle, card input, name field, supported brands, security notice, save switch, save button
 * with its layout, and a loading indicator. Both inflate overloads inflate the layout and pass the
 * root to bind. bind looks up 13 children by ID in a fixed order and builds one binding from them.
 * contentLayout is not looked up; it is the root itself, so rootView and contentLayout are the
 * same object. The first missing child stops binding with a NullPointerException that names that
 * ID.
 */
package com.calralia.creditcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.common.io.views.StickyButton;
import com.calralia.creditcard.presentation.components.CVSupportedBrands;
import com.calralia.creditcard.presentation.components.CvCreditCardInput;
import com.calralia.designsystem.CvSecurityInformation;
import com.calralia.designsystem.inputviews.CalraliaTextfield;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.google.android.material.appbar.AppBarLayout;

import resources.ViewIds;
import app.res.LayoutIds;

public final class FragmentAddNewCardBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, or through contentLayout, which holds the same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final CvCreditCardInput cardInput;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CalraliaLoading loadingIndicator;

  /**
   * Filled from the ID cardNameField, not nameField, so renaming either side must keep this
   * mapping.
   */
  @NonNull
  public final CalraliaTextfield nameField;

  @NonNull
  public final StickyButton saveButton;

  @NonNull
  public final SwitchCompat saveSwitch;

  @NonNull
  public final CvSecurityInformation securityInformation;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final CVSupportedBrands supportedBrands;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes the root plus the 14 public views. Several share a type (two ConstraintLayouts, two
   * AppCompatTextViews), so swapped arguments would still compile.
   */
  private FragmentAddNewCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatImageView backImage, @NonNull ConstraintLayout buttonLayout,
      @NonNull CvCreditCardInput cardInput, @NonNull ConstraintLayout contentLayout,
      @NonNull CalraliaLoading loadingIndicator, @NonNull CalraliaTextfield nameField,
      @NonNull StickyButton saveButton, @NonNull SwitchCompat saveSwitch,
      @NonNull CvSecurityInformation securityInformation, @NonNull AppCompatTextView subtitleText,
      @NonNull CVSupportedBrands supportedBrands, @NonNull AppCompatTextView titleText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backImage = backImage;
    this.buttonLayout = buttonLayout;
    this.cardInput = cardInput;
    this.contentLayout = contentLayout;
    this.loadingIndicator = loadingIndicator;
    this.nameField = nameField;
    this.saveButton = saveButton;
    this.saveSwitch = saveSwitch;
    this.securityInformation = securityInformation;
    this.subtitleText = subtitleText;
    this.supportedBrands = supportedBrands;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddNewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddNewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. With attachToParent true the root is added below, and
    // parent must then be non-null.
    View root = inflater.inflate(LayoutIds.fragment_add_new_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddNewCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, which decides which ID the error names when more than one view
      // is absent.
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

      id = ViewIds.securityInformation;
      CvSecurityInformation securityInformation = ViewBindings.findChildViewById(rootView, id);
      if (securityInformation == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by ID, between lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException only after the first three lookups
      // succeed.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.cardInput;
      CvCreditCardInput cardInput = ViewBindings.findChildViewById(rootView, id);
      if (cardInput == null) {
        break missingId;
      }

      // If this lookup fails, the message names cardNameField, not nameField.
      id = ViewIds.cardNameField;
      CalraliaTextfield nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = ViewIds.backImage;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = ViewIds.buttonLayout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = ViewIds.saveButton;
      StickyButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ViewIds.saveSwitch;
      SwitchCompat saveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (saveSwitch == null) {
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

      id = ViewIds.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.supportedBrands;
      // Last lookup; reaching the next line means all 13 views were found.
      CVSupportedBrands supportedBrands = ViewBindings.findChildViewById(rootView, id);
      if (supportedBrands == null) {
        break missingId;
      }

      // Arguments go by position in the constructor's order, not the lookup order above. For
      // example, titleText and subtitleText are both AppCompatTextView, so a swap would compile
      // and bind the wrong view.
      return new FragmentAddNewCardBinding((ConstraintLayout) rootView, appBar, backImage,
          buttonLayout, cardInput, contentLayout, loadingIndicator, nameField, saveButton,
          saveSwitch, securityInformation, subtitleText, supportedBrands, titleText, toolbar);
    }
    // Reached only through a break; id still holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
