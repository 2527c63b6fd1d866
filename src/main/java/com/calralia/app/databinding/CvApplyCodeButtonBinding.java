/*
 * Gives typed, final references to the views of the cv_apply_code_button layout, whose root is a
 * LinearLayout. Two of these references are bindings for nested layouts. inflate inflates the
 * layout without attaching, adds the root to parent if asked and passes it to bind. bind looks up
 * each required view below the root in a fixed order. It builds each nested binding as soon as its
 * view is found and throws with the first id that is missing.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralia.designsystem.CvMicroCtaButton;

import resources.ViewIds;
import app.res.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are non-null and final, because the private constructor runs only after bind has
 * found every view.
 */
public final class CvApplyCodeButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Found by id like any other child; bind needs it present even though it only serves the
   * constraint layout.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ConstraintLayout thirdLayout;

  @NonNull
  public final CardView cardView;

  /**
   * Holds a nested binding built from the view under info_banner; that layout's inner views are
   * reached through it.
   */
  @NonNull
  public final ItemInfoBannerBinding infoBanner;

  @NonNull
  public final AppCompatImageView leadingIcon;

  @NonNull
  public final AppCompatImageView trailingIcon;

  /**
   * Holds a nested binding built from the view under shimmer_payment rather than that view itself.
   */
  @NonNull
  public final ShimmerCvChoosePaymentBinding shimmerPayment;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView discountText;

  @NonNull
  public final CvMicroCtaButton ctaButton;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Only stores its arguments; bind has already ensured none is null.
   */
  private CvApplyCodeButtonBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout firstLayout, @NonNull ConstraintLayout secondLayout,
      @NonNull ConstraintLayout thirdLayout, @NonNull CardView cardView,
      @NonNull ItemInfoBannerBinding infoBanner, @NonNull AppCompatImageView leadingIcon,
      @NonNull AppCompatImageView trailingIcon, @NonNull ShimmerCvChoosePaymentBinding shimmerPayment,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView discountText,
      @NonNull CvMicroCtaButton ctaButton, @NonNull AppCompatTextView footerText) {
    this.root = rootView;
    this.barrier = barrier;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.cardView = cardView;
    this.infoBanner = infoBanner;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.shimmerPayment = shimmerPayment;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.discountText = discountText;
    this.ctaButton = ctaButton;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CvApplyCodeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvApplyCodeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the LinearLayout root for bind; parent still
    // supplies layout params.
    View root = inflater.inflate(LayoutIds.cv_apply_code_button, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast in the return throws ClassCastException.
   * findChildViewById searches only below rootView, never rootView itself.
   */
  @NonNull
  public static CvApplyCodeButtonBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out and is reported by id.
    int id;
    // id holds the id of the lookup in progress, so a break carries the missing view's id to the
    // throw after the block.
    missingId: {
      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.first_layout;
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = ViewIds.second_layout;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = ViewIds.third_layout;
      ConstraintLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      // Example: if the barrier and the three layouts are found but nothing has payment_card_view,
      // the break leaves id equal to ViewIds.payment_card_view, and the message names that
      // resource.
      id = ViewIds.payment_card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.info_banner;
      // Found as a plain View; ItemInfoBannerBinding.bind below gives it its typed form.
      View view_info_banner = ViewBindings.findChildViewById(rootView, id);
      if (view_info_banner == null) {
        break missingId;
      }
      // If ItemInfoBannerBinding.bind throws, the exception leaves this method before leading_icon
      // and the later views are looked up.
      ItemInfoBannerBinding binding_infoBanner = ItemInfoBannerBinding.bind(view_info_banner);

      id = ViewIds.leading_icon;
      AppCompatImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = ViewIds.payment_trailing_icon;
      AppCompatImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = ViewIds.shimmer_payment;
      View view_shimmer_payment = ViewBindings.findChildViewById(rootView, id);
      if (view_shimmer_payment == null) {
        break missingId;
      }
      // As with the info banner, an exception here stops bind before payment_title_text and the
      // later lookups run.
      ShimmerCvChoosePaymentBinding binding_shimmerPayment = ShimmerCvChoosePaymentBinding.bind(view_shimmer_payment);

      id = ViewIds.payment_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.payment_subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.price_text;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.discount_text;
      AppCompatTextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = ViewIds.cta_button;
      CvMicroCtaButton ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = ViewIds.payment_footer_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups and both nested binds have succeeded, so no argument
      // is null.
      return new CvApplyCodeButtonBinding((LinearLayout) rootView, barrier, firstLayout,
          secondLayout, thirdLayout, cardView, binding_infoBanner, leadingIcon, trailingIcon,
          binding_shimmerPayment, titleText, subtitleText, priceText, discountText, ctaButton,
          footerText);
    }
    // getResourceName gives the package:type/name form of the failing id; an id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers are not made to
    // catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
