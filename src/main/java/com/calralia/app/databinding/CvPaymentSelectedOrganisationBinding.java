/*
 * Binds the selected-payment layout for an organisation, rooted at a ConstraintLayout, to a
 * content layout, an icon, a change button, title, description and error texts, and the root
 * itself. inflate creates the tree and calls bind. bind mixes ids specific to this layout with
 * shared ones such as payment_selected_icon and title_text. It throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.designsystem.CvMicroCtaButton;

import app.res.LayoutIds;
import resources.ViewIds;

public final class CvPaymentSelectedOrganisationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child found by its own id, distinct from the root.
   */
  @NonNull
  public final ConstraintLayout cvPaymentSelectedOrganisationContent;

  /**
   * Not looked up by id; bind fills it by casting rootView, so it refers to the same view as
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout cvPaymentSelectedOrganisationPaymentSelected;

  @NonNull
  public final AppCompatImageView cvPaymentSelectedOrganisationPaymentSelectedIcon;

  /**
   * A design-system button found under the shared id payment_selected_change.
   */
  @NonNull
  public final CvMicroCtaButton cvPaymentSelectedOrganisationPaymentSelectedChange;

  @NonNull
  public final AppCompatTextView cvPaymentSelectedOrganisationPaymentSelectedTitle;

  /**
   * Filled from the shared id payment_selected_label.
   */
  @NonNull
  public final AppCompatTextView cvPaymentSelectedOrganisationPaymentSelectedDesc;

  /**
   * Filled from the shared id title_text.
   */
  @NonNull
  public final AppCompatTextView cvPaymentSelectedOrganisationPaymentSelectedError;

  /**
   * Only bind calls this, passing the root both as rootView and as the payment-selected layout.
   */
  private CvPaymentSelectedOrganisationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cvPaymentSelectedOrganisationContent,
      @NonNull ConstraintLayout cvPaymentSelectedOrganisationPaymentSelected,
      @NonNull AppCompatImageView cvPaymentSelectedOrganisationPaymentSelectedIcon,
      @NonNull CvMicroCtaButton cvPaymentSelectedOrganisationPaymentSelectedChange,
      @NonNull AppCompatTextView cvPaymentSelectedOrganisationPaymentSelectedTitle,
      @NonNull AppCompatTextView cvPaymentSelectedOrganisationPaymentSelectedDesc,
      @NonNull AppCompatTextView cvPaymentSelectedOrganisationPaymentSelectedError) {
    this.rootView = rootView;
    this.cvPaymentSelectedOrganisationContent = cvPaymentSelectedOrganisationContent;
    this.cvPaymentSelectedOrganisationPaymentSelected = cvPaymentSelectedOrganisationPaymentSelected;
    this.cvPaymentSelectedOrganisationPaymentSelectedIcon = cvPaymentSelectedOrganisationPaymentSelectedIcon;
    this.cvPaymentSelectedOrganisationPaymentSelectedChange = cvPaymentSelectedOrganisationPaymentSelectedChange;
    this.cvPaymentSelectedOrganisationPaymentSelectedTitle = cvPaymentSelectedOrganisationPaymentSelectedTitle;
    this.cvPaymentSelectedOrganisationPaymentSelectedDesc = cvPaymentSelectedOrganisationPaymentSelectedDesc;
    this.cvPaymentSelectedOrganisationPaymentSelectedError = cvPaymentSelectedOrganisationPaymentSelectedError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvPaymentSelectedOrganisationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and has no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvPaymentSelectedOrganisationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so root is this layout's own root even when parent is
    // given.
    View root = inflater.inflate(LayoutIds.cv_payment_selected_organisation, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvPaymentSelectedOrganisationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = ViewIds.cv_payment_selected_organisation_content;
      ConstraintLayout cvPaymentSelectedOrganisationContent = ViewBindings.findChildViewById(rootView, id);
      if (cvPaymentSelectedOrganisationContent == null) {
        break missingId;
      }

      // This cast runs after the content lookup, so a missing content view is reported before a
      // wrong root type would be.
      ConstraintLayout cvPaymentSelectedOrganisationPaymentSelected = (ConstraintLayout) rootView;

      // Shared id, also used by CvPaymentSelectedSimpleBinding, so the same kind of child is found
      // in both layouts.
      id = ViewIds.payment_selected_icon;
      AppCompatImageView cvPaymentSelectedOrganisationPaymentSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvPaymentSelectedOrganisationPaymentSelectedIcon == null) {
        break missingId;
      }

      id = ViewIds.payment_selected_change;
      CvMicroCtaButton cvPaymentSelectedOrganisationPaymentSelectedChange = ViewBindings.findChildViewById(rootView, id);
      if (cvPaymentSelectedOrganisationPaymentSelectedChange == null) {
        break missingId;
      }

      id = ViewIds.cv_payment_selected_organisation_payment_selected_title;
      AppCompatTextView cvPaymentSelectedOrganisationPaymentSelectedTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvPaymentSelectedOrganisationPaymentSelectedTitle == null) {
        break missingId;
      }

      // The description text is looked up by payment_selected_label.
      id = ViewIds.payment_selected_label;
      AppCompatTextView cvPaymentSelectedOrganisationPaymentSelectedDesc = ViewBindings.findChildViewById(rootView, id);
      if (cvPaymentSelectedOrganisationPaymentSelectedDesc == null) {
        break missingId;
      }

      // The error field is filled from title_text, the same id CvDividerTitleBinding uses for its
      // title.
      id = ViewIds.title_text;
      AppCompatTextView cvPaymentSelectedOrganisationPaymentSelectedError = ViewBindings.findChildViewById(rootView, id);
      if (cvPaymentSelectedOrganisationPaymentSelectedError == null) {
        break missingId;
      }

      // The root is cast again here and reaches the constructor twice, once as rootView and once
      // as the payment-selected layout.
      return new CvPaymentSelectedOrganisationBinding((ConstraintLayout) rootView,
          cvPaymentSelectedOrganisationContent, cvPaymentSelectedOrganisationPaymentSelected,
          cvPaymentSelectedOrganisationPaymentSelectedIcon,
          cvPaymentSelectedOrganisationPaymentSelectedChange,
          cvPaymentSelectedOrganisationPaymentSelectedTitle,
          cvPaymentSelectedOrganisationPaymentSelectedDesc,
          cvPaymentSelectedOrganisationPaymentSelectedError);
    }
    // For example, if the change button is absent, id holds ViewIds.payment_selected_change and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
