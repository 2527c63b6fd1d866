/*
 * Binds the add-card screen from LayoutIds.fragment_add_new_card into fourteen typed fields.
 * inflate builds the tree and calls bind, which looks up thirteen children by ID in field order
 * and takes containerWeb from the root itself. The first missing child ends the lookups and is
 * reported by name in a NullPointerException. Only when every lookup succeeds does the private
 * constructor run, so code holding an instance can use any field without null checks.
 */
package com.calralia.app.databinding;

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

import com.calralia.common.io.views.StickyButton;
import com.calralia.designsystem.inputviews.CalraliaTextfield;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.calralia.creditcard.presentation.components.CVSupportedBrands;
import com.calralia.creditcard.presentation.components.CvCreditCardInput;
import com.calralia.designsystem.CvSecurityInformation;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.ViewIds;
import app.res.LayoutIds;

/**
 * Holds only view references, assigned once in the constructor; no method here changes a view's
 * state.
 */
public final class FragmentAddNewCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalraliaLoading loading;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CvSecurityInformation containerSecurityInfo;

  /**
   * Not a child: bind assigns the root cast to ConstraintLayout, so containerWeb and getRoot()
   * return the same view.
   */
  @NonNull
  public final ConstraintLayout containerWeb;

  @NonNull
  public final CvCreditCardInput creditCardInput;

  @NonNull
  public final CalraliaTextfield editTextCardOwner;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Unlike containerWeb, this container is a real child found by ViewIds.layoutLoading, so it is a
   * separate view from the root.
   */
  @NonNull
  public final ConstraintLayout layoutLoading;

  @NonNull
  public final StickyButton stickyButton;

  @NonNull
  public final SwitchCompat switchDefaultPayment;

  @NonNull
  public final AppCompatTextView textView18;

  @NonNull
  public final Toolbar toolbarAddNewCard;

  @NonNull
  public final AppCompatTextView txtDefaultPayment;

  @NonNull
  public final CVSupportedBrands viewSupportedBrands;

  /**
   * Called only from bind, with views already checked for null. The parameter order must match the
   * call in bind, because several parameters share a type and a swap would still compile.
   */
  private FragmentAddNewCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalraliaLoading loading, @NonNull AppBarLayout appBarLayout,
      @NonNull CvSecurityInformation containerSecurityInfo,
      @NonNull ConstraintLayout containerWeb, @NonNull CvCreditCardInput creditCardInput,
      @NonNull CalraliaTextfield editTextCardOwner, @NonNull AppCompatImageView imageView,
      @NonNull ConstraintLayout layoutLoading, @NonNull StickyButton stickyButton,
      @NonNull SwitchCompat switchDefaultPayment, @NonNull AppCompatTextView textView18,
      @NonNull Toolbar toolbarAddNewCard, @NonNull AppCompatTextView txtDefaultPayment,
      @NonNull CVSupportedBrands viewSupportedBrands) {
    this.rootView = rootView;
    this.loading = loading;
    this.appBarLayout = appBarLayout;
    this.containerSecurityInfo = containerSecurityInfo;
    this.containerWeb = containerWeb;
    this.creditCardInput = creditCardInput;
    this.editTextCardOwner = editTextCardOwner;
    this.imageView = imageView;
    this.layoutLoading = layoutLoading;
    this.stickyButton = stickyButton;
    this.switchDefaultPayment = switchDefaultPayment;
    this.textView18 = textView18;
    this.toolbarAddNewCard = toolbarAddNewCard;
    this.txtDefaultPayment = txtDefaultPayment;
    this.viewSupportedBrands = viewSupportedBrands;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddNewCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; the root then has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddNewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_add_new_card, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddNewCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below sets id first and breaks out of this block on null, which sends control to
    // the throw. Falling through to the return means all thirteen lookups succeeded.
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

      id = ViewIds.containerSecurityInfo;
      CvSecurityInformation containerSecurityInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerSecurityInfo == null) {
        break missingId;
      }

      // containerWeb is the root, so no id is set and no null check is made. If the root is not a
      // ConstraintLayout, ClassCastException is thrown here, and views checked later, such as
      // creditCardInput, are never reported as missing.
      ConstraintLayout containerWeb = (ConstraintLayout) rootView;

      id = ViewIds.creditCardInput;
      CvCreditCardInput creditCardInput = ViewBindings.findChildViewById(rootView, id);
      if (creditCardInput == null) {
        break missingId;
      }

      id = ViewIds.editTextCardOwner;
      CalraliaTextfield editTextCardOwner = ViewBindings.findChildViewById(rootView, id);
      if (editTextCardOwner == null) {
        break missingId;
      }

      // imageView is filled from ViewIds.imageViewCard.
      id = ViewIds.imageViewCard;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.layoutLoading;
      ConstraintLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = ViewIds.stickyButton;
      StickyButton stickyButton = ViewBindings.findChildViewById(rootView, id);
      if (stickyButton == null) {
        break missingId;
      }

      id = ViewIds.switchDefaultPayment;
      SwitchCompat switchDefaultPayment = ViewBindings.findChildViewById(rootView, id);
      if (switchDefaultPayment == null) {
        break missingId;
      }

      // Field names and IDs differ from here on: textView18 comes from textViewTitle, and
      // toolbarAddNewCard from the shared toolbar ID.
      id = ViewIds.textViewTitle;
      AppCompatTextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbarAddNewCard = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAddNewCard == null) {
        break missingId;
      }

      id = ViewIds.txtDefaultPayment;
      AppCompatTextView txtDefaultPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtDefaultPayment == null) {
        break missingId;
      }

      id = ViewIds.viewSupportedBrands;
      CVSupportedBrands viewSupportedBrands = ViewBindings.findChildViewById(rootView, id);
      if (viewSupportedBrands == null) {
        break missingId;
      }

      // Successful end of the block; the root is cast again, matching containerWeb.
      return new FragmentAddNewCardBinding((ConstraintLayout) rootView, loading, appBarLayout,
          containerSecurityInfo, containerWeb, creditCardInput, editTextCardOwner, imageView,
          layoutLoading, stickyButton, switchDefaultPayment, textView18, toolbarAddNewCard,
          txtDefaultPayment, viewSupportedBrands);
    }
    // id holds the first ID whose lookup returned null, for instance ViewIds.stickyButton when
    // only the sticky button is absent. getResourceName turns it into its package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
