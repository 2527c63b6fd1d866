/*
 * Wraps an inflated payment-choice layout whose root is a LinearLayout and exposes fifteen of its
 * descendants as typed final fields. The inflate overloads build the view tree and pass its root
 * to bind. bind looks up each required view by id in a fixed order and stops at the first one it
 * cannot find. A missing view surfaces as a NullPointerException naming that id's resource, so a
 * layout edit that drops or renames a view fails when binding rather than when the view is first
 * used. The shimmer descendant is not stored as a view but wrapped in its own nested binding.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import resources.ViewIds;

/**
 * Instances can only come from bind, because the constructor is private; every field is set once
 * there and never reassigned.
 */
public final class CvChoosePaymentBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind obtains it by casting the passed view, so a root
   * of any other type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout cvChoosePaymentMainLayout;

  @NonNull
  public final ConstraintLayout cvChoosePaymentSecondaryLayout;

  @NonNull
  public final CardView cvChoosePaymentHeaderCard;

  @NonNull
  public final Group cvChoosePaymentGroup;

  @NonNull
  public final ConstraintLayout cvChoosePaymentFooterLayout;

  /**
   * Nested binding built over the view found under cv_choose_payment_shimmer; this binding is only
   * created after that nested bind call has returned.
   */
  @NonNull
  public final ShimmerCvChoosePaymentBinding cvChoosePaymentShimmer;

  @NonNull
  public final SwitchCompat cvChoosePaymentHeader;

  @NonNull
  public final AppCompatTextView cvChoosePaymentTitle;

  @NonNull
  public final AppCompatTextView cvChoosePaymentDesc;

  @NonNull
  public final AppCompatTextView cvChoosePaymentPrice;

  @NonNull
  public final AppCompatTextView cvChoosePaymentFeeCredit;

  @NonNull
  public final AppCompatTextView cvChoosePaymentInformationAction;

  @NonNull
  public final AppCompatTextView cvChoosePaymentInformationText;

  /**
   * Holds the ViewStub itself, not whatever it inflates later; once a ViewStub inflates it removes
   * itself from its parent, but this field keeps referring to the stub.
   */
  @NonNull
  public final ViewStub cvChoosePaymentExtendedStub;

  /**
   * Stores each argument as given; bind is the only caller and has already checked that every
   * looked-up view is non-null.
   */
  private CvChoosePaymentBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout cvChoosePaymentMainLayout,
      @NonNull ConstraintLayout cvChoosePaymentSecondaryLayout,
      @NonNull CardView cvChoosePaymentHeaderCard, @NonNull Group cvChoosePaymentGroup,
      @NonNull ConstraintLayout cvChoosePaymentFooterLayout,
      @NonNull ShimmerCvChoosePaymentBinding cvChoosePaymentShimmer,
      @NonNull SwitchCompat cvChoosePaymentHeader,
      @NonNull AppCompatTextView cvChoosePaymentTitle,
      @NonNull AppCompatTextView cvChoosePaymentDesc,
      @NonNull AppCompatTextView cvChoosePaymentPrice,
      @NonNull AppCompatTextView cvChoosePaymentFeeCredit,
      @NonNull AppCompatTextView cvChoosePaymentInformationAction,
      @NonNull AppCompatTextView cvChoosePaymentInformationText,
      @NonNull ViewStub cvChoosePaymentExtendedStub) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cvChoosePaymentMainLayout = cvChoosePaymentMainLayout;
    this.cvChoosePaymentSecondaryLayout = cvChoosePaymentSecondaryLayout;
    this.cvChoosePaymentHeaderCard = cvChoosePaymentHeaderCard;
    this.cvChoosePaymentGroup = cvChoosePaymentGroup;
    this.cvChoosePaymentFooterLayout = cvChoosePaymentFooterLayout;
    this.cvChoosePaymentShimmer = cvChoosePaymentShimmer;
    this.cvChoosePaymentHeader = cvChoosePaymentHeader;
    this.cvChoosePaymentTitle = cvChoosePaymentTitle;
    this.cvChoosePaymentDesc = cvChoosePaymentDesc;
    this.cvChoosePaymentPrice = cvChoosePaymentPrice;
    this.cvChoosePaymentFeeCredit = cvChoosePaymentFeeCredit;
    this.cvChoosePaymentInformationAction = cvChoosePaymentInformationAction;
    this.cvChoosePaymentInformationText = cvChoosePaymentInformationText;
    this.cvChoosePaymentExtendedStub = cvChoosePaymentExtendedStub;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into LayoutParams and
   * the root is left detached for the caller to add.
   */
  @NonNull
  public static CvChoosePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is then called on it
   * directly.
   */
  @NonNull
  public static CvChoosePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking the inflater not to attach lets it build LayoutParams that suit
    // the parent type, and leaves attachment to the step below.
    View root = inflater.inflate(LayoutIds.cv_choose_payment, parent, false);
    // Attaching here rather than through the inflater keeps root pointing at the layout's own
    // root, not at the parent that an attaching inflate would return.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout; lookups search below rootView through
   * ViewBindings.findChildViewById. The lookup order only decides which id is reported when
   * several views are missing.
   */
  @NonNull
  public static CvChoosePaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step writes the lookup id into id before searching, so after any break the variable
    // still names the view that was not found; only the path where every lookup succeeds returns
    // from inside the block.
    missingId: {
      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.cv_choose_payment_main_layout;
      ConstraintLayout cvChoosePaymentMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvChoosePaymentMainLayout == null) {
        break missingId;
      }

      id = ViewIds.cv_choose_payment_secondary_layout;
      ConstraintLayout cvChoosePaymentSecondaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvChoosePaymentSecondaryLayout == null) {
        break missingId;
      }

      id = ViewIds.cv_choose_payment_header_card;
      CardView cvChoosePaymentHeaderCard = ViewBindings.findChildViewById(rootView, id);
      if (cvChoosePaymentHeaderCard == null) {
        break missingId;
      }

      id = ViewIds.cv_choose_payment_group;
      Group cvChoosePaymentGroup = ViewBindings.findChildViewById(rootView, id);
      if (cvChoosePaymentGroup == null) {
        break missingId;
      }

      id = ViewIds.cv_choose_payment_footer_layout;
      ConstraintLayout cvChoosePaymentFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvChoosePaymentFooterLayout == null) {
        break missingId;
      }

      // The shimmer container is found as a plain View and then wrapped, so its exact widget type
      // is not checked here.
      id = ViewIds.cv_choose_payment_shimmer;
      View cvChoosePaymentShimmer = ViewBindings.findChildViewById(rootView, id);
      if (cvChoosePaymentShimmer == null) {
        break missingId;
      }
      // Built before the remaining lookups, so if a later view is missing this nested binding is
      // discarded along with everything else.
      ShimmerCvChoosePaymentBinding binding_cvChoosePaymentShimmer = ShimmerCvChoosePaymentBinding.bind(cvChoosePaymentShimmer);

      id = ViewIds.cv_choose_payment_header;
      SwitchCompat cvChoosePaymentHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvChoosePaymentHeader == null) {
        break missingId;
      }

      id = ViewIds.cv_choose_payment_title;
      AppCompatTextView cvChoosePaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvChoosePaymentTitle == null) {
        break missingId;
      }

      id = ViewIds.cv_choose_payment_desc;
      AppCompatTextView cvChoosePaymentDesc = ViewBindings.findChildViewById(rootView, id);
      if (cvChoosePaymentDesc == null) {
        break missingId;
      }

      id = ViewIds.cv_choose_payment_price;
      AppCompatTextView cvChoosePaymentPrice = ViewBindings.findChildViewById(rootView, id);
      if (cvChoosePaymentPrice == null) {
        break missingId;
      }

      id = ViewIds.cv_choose_payment_fee_credit;
      AppCompatTextView cvChoosePaymentFeeCredit = ViewBindings.findChildViewById(rootView, id);
      if (cvChoosePaymentFeeCredit == null) {
        break missingId;
      }

      id = ViewIds.cv_choose_payment_information_action;
      AppCompatTextView cvChoosePaymentInformationAction = ViewBindings.findChildViewById(rootView, id);
      if (cvChoosePaymentInformationAction == null) {
        break missingId;
      }

      id = ViewIds.cv_choose_payment_information_text;
      AppCompatTextView cvChoosePaymentInformationText = ViewBindings.findChildViewById(rootView, id);
      if (cvChoosePaymentInformationText == null) {
        break missingId;
      }

      id = ViewIds.cv_choose_payment_extended_stub;
      ViewStub cvChoosePaymentExtendedStub = ViewBindings.findChildViewById(rootView, id);
      if (cvChoosePaymentExtendedStub == null) {
        break missingId;
      }

      // The cast relies on this layout's root being a LinearLayout.
      return new CvChoosePaymentBinding((LinearLayout) rootView, barrier, cvChoosePaymentMainLayout,
          cvChoosePaymentSecondaryLayout, cvChoosePaymentHeaderCard, cvChoosePaymentGroup,
          cvChoosePaymentFooterLayout, binding_cvChoosePaymentShimmer, cvChoosePaymentHeader,
          cvChoosePaymentTitle, cvChoosePaymentDesc, cvChoosePaymentPrice, cvChoosePaymentFeeCredit,
          cvChoosePaymentInformationAction, cvChoosePaymentInformationText,
          cvChoosePaymentExtendedStub);
    }
    // Turns the numeric id into its full resource name. For example, if only the title view is
    // absent, id holds ViewIds.cv_choose_payment_title at this point and the message ends with
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing id ends in this same exception type; only the message differs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
