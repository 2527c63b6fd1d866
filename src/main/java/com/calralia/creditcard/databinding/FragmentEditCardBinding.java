/*
 * Holds typed references to the views of the LayoutIds.fragmentEditCard layout, so callers reach
 * them without doing their own id lookups. Both inflate overloads end in bind, and callers holding
 * an already inflated tree can call bind directly. bind looks up ten child views by id, in a fixed
 * order, and passes them with the root to the private constructor. The result never changes
 * afterwards: every reference is final and set once, and getRoot returns the ConstraintLayout that
 * holds them all.
 */
package com.calralia.creditcard.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.creditcard.presentation.components.CVSupportedBrands;
import com.calralia.creditcard.presentation.components.CvCreditCardInput;
import com.calralia.designsystem.CvSecurityInformation;
import com.calralia.designsystem.inputviews.CalraliaTextfield;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.google.android.material.appbar.AppBarLayout;

import resources.ViewIds;
import app.res.LayoutIds;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * once an object exists.
 */
public final class FragmentEditCardBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalraliaLoading loadingView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final CvSecurityInformation securityInformation;

  @NonNull
  public final CvCreditCardInput cardInput;

  @NonNull
  public final CalraliaTextfield textField;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CVSupportedBrands supportedBrands;

  private FragmentEditCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalraliaLoading loadingView, @NonNull AppBarLayout appBarLayout,
      @NonNull AppCompatButton actionButton, @NonNull CvSecurityInformation securityInformation,
      @NonNull CvCreditCardInput cardInput, @NonNull CalraliaTextfield textField,
      @NonNull RelativeLayout contentLayout, @NonNull AppCompatTextView titleView,
      @NonNull Toolbar toolbar, @NonNull CVSupportedBrands supportedBrands) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.appBarLayout = appBarLayout;
    this.actionButton = actionButton;
    this.securityInformation = securityInformation;
    this.cardInput = cardInput;
    this.textField = textField;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.supportedBrands = supportedBrands;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so
    // parent-dependent layout attributes on the root are dropped until some container adds the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the parent only supplies
    // layout params. The call then returns the layout root rather than the parent, which is the
    // view bind must receive. The add is done separately below.
    View root = inflater.inflate(LayoutIds.fragmentEditCard, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, which names its id.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the first view that was
    // not found. For example, if the loading view is absent, the error names ViewIds.loadingView
    // and none of the later nine lookups run.
    missingId: {
      id = ViewIds.loadingView;
      CalraliaLoading loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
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

      id = ViewIds.textField;
      CalraliaTextfield textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.titleView;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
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

      // The cast requires the root given to bind to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, but only after all ten lookups have succeeded.
      return new FragmentEditCardBinding((ConstraintLayout) rootView, loadingView, appBarLayout,
          actionButton, securityInformation, cardInput, textField, contentLayout, titleView,
          toolbar, supportedBrands);
    }
    // Reached only by a break out of the block. The resource name of the failed id is put into the
    // message, and throwing keeps the method's @NonNull result from ever being null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
