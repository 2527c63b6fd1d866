/*
 * Binds a simpler selected-payment layout, rooted at a ConstraintLayout that also serves as its
 * content layout, to an icon, a change button, a title and a description. inflate builds the tree
 * and calls bind. bind casts the root before any lookup, then finds four children by shared ids
 * and throws a NullPointerException naming the first one it cannot find.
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

public final class CvPaymentSelectedSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id; it is the root itself, so changes made through either field affect the same
   * view.
   */
  @NonNull
  public final ConstraintLayout cvPaymentSelectedSimpleContent;

  @NonNull
  public final AppCompatImageView cvPaymentSelectedSimpleIcon;

  @NonNull
  public final CvMicroCtaButton cvPaymentSelectedSimpleChange;

  @NonNull
  public final AppCompatTextView cvPaymentSelectedSimpleTitle;

  @NonNull
  public final AppCompatTextView cvPaymentSelectedSimpleDesc;

  /**
   * bind passes the same ConstraintLayout for both rootView and cvPaymentSelectedSimpleContent.
   */
  private CvPaymentSelectedSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cvPaymentSelectedSimpleContent,
      @NonNull AppCompatImageView cvPaymentSelectedSimpleIcon,
      @NonNull CvMicroCtaButton cvPaymentSelectedSimpleChange,
      @NonNull AppCompatTextView cvPaymentSelectedSimpleTitle,
      @NonNull AppCompatTextView cvPaymentSelectedSimpleDesc) {
    this.rootView = rootView;
    this.cvPaymentSelectedSimpleContent = cvPaymentSelectedSimpleContent;
    this.cvPaymentSelectedSimpleIcon = cvPaymentSelectedSimpleIcon;
    this.cvPaymentSelectedSimpleChange = cvPaymentSelectedSimpleChange;
    this.cvPaymentSelectedSimpleTitle = cvPaymentSelectedSimpleTitle;
    this.cvPaymentSelectedSimpleDesc = cvPaymentSelectedSimpleDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvPaymentSelectedSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached, with no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvPaymentSelectedSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so the returned view is this layout's root rather than
    // the parent.
    View root = inflater.inflate(LayoutIds.cv_payment_selected_simple, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvPaymentSelectedSimpleBinding bind(@NonNull View rootView) {
    // The root view doubles as the content layout.
    ConstraintLayout cvPaymentSelectedSimpleContent = (ConstraintLayout) rootView;

    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id names the current lookup, so a break leaves it identifying the missing view.
      id = ViewIds.payment_selected_icon;
      AppCompatImageView cvPaymentSelectedSimpleIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvPaymentSelectedSimpleIcon == null) {
        break missingId;
      }

      id = ViewIds.payment_selected_change;
      CvMicroCtaButton cvPaymentSelectedSimpleChange = ViewBindings.findChildViewById(rootView, id);
      if (cvPaymentSelectedSimpleChange == null) {
        break missingId;
      }

      // The title is taken from payment_selected_label, the id that
      // CvPaymentSelectedOrganisationBinding uses for its description.
      id = ViewIds.payment_selected_label;
      AppCompatTextView cvPaymentSelectedSimpleTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvPaymentSelectedSimpleTitle == null) {
        break missingId;
      }

      // The description is taken from title_text, a shared id also used by other bindings here.
      id = ViewIds.title_text;
      AppCompatTextView cvPaymentSelectedSimpleDesc = ViewBindings.findChildViewById(rootView, id);
      if (cvPaymentSelectedSimpleDesc == null) {
        break missingId;
      }

      // The already-cast root is reused for both parameters, so no second cast is needed.
      return new CvPaymentSelectedSimpleBinding(cvPaymentSelectedSimpleContent,
          cvPaymentSelectedSimpleContent, cvPaymentSelectedSimpleIcon,
          cvPaymentSelectedSimpleChange, cvPaymentSelectedSimpleTitle, cvPaymentSelectedSimpleDesc);
    }
    // For example, if only the description is absent, id holds ViewIds.title_text and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
