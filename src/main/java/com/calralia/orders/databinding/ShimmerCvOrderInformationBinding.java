/*
 * Binds the shimmer_cv_order_information layout, rooted in a ShimmerFrameLayout, to typed fields.
 * These are a title, three dividers, a guideline, two spaces and seven info texts. inflate builds
 * the tree and passes the root to bind. bind looks up thirteen children in a fixed order, turns
 * each divider view into its own ViewDividerBinding, and calls the private constructor only when
 * all are present. The first absent id ends the lookups and is reported in a NullPointerException;
 * the root is cast only at the end.
 */
package com.calralia.orders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import com.calralia.designsystem.databinding.ViewDividerBinding;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import resources.ViewIds;

public final class ShimmerCvOrderInformationBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Found under the infoTitleText id, not titleText.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Each of the three divider fields wraps its own included view, found under firstDivider,
   * secondDivider and thirdDivider.
   */
  @NonNull
  public final ViewDividerBinding firstDivider;

  @NonNull
  public final ViewDividerBinding secondDivider;

  @NonNull
  public final ViewDividerBinding thirdDivider;

  /**
   * Looked up like the other children, even though a ConstraintLayout Guideline draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * The two spaces use the ids infoStartSpace and infoEndSpace.
   */
  @NonNull
  public final Space startSpace;

  @NonNull
  public final Space endSpace;

  /**
   * Each of the seven info texts uses the id of the same name, and the constructor takes them in
   * numeric order.
   */
  @NonNull
  public final AppCompatTextView infoText1;

  @NonNull
  public final AppCompatTextView infoText2;

  @NonNull
  public final AppCompatTextView infoText3;

  @NonNull
  public final AppCompatTextView infoText4;

  @NonNull
  public final AppCompatTextView infoText5;

  @NonNull
  public final AppCompatTextView infoText6;

  @NonNull
  public final AppCompatTextView infoText7;

  /**
   * All parameters are positional, and the seven info texts share one type. bind must pass them in
   * the same order as the fields, or the wrong view lands in a field without a compile error.
   */
  private ShimmerCvOrderInformationBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull ViewDividerBinding firstDivider,
      @NonNull ViewDividerBinding secondDivider, @NonNull ViewDividerBinding thirdDivider,
      @NonNull Guideline guideline, @NonNull Space startSpace, @NonNull Space endSpace,
      @NonNull AppCompatTextView infoText1, @NonNull AppCompatTextView infoText2,
      @NonNull AppCompatTextView infoText3, @NonNull AppCompatTextView infoText4,
      @NonNull AppCompatTextView infoText5, @NonNull AppCompatTextView infoText6,
      @NonNull AppCompatTextView infoText7) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.guideline = guideline;
    this.startSpace = startSpace;
    this.endSpace = endSpace;
    this.infoText1 = infoText1;
    this.infoText2 = infoText2;
    this.infoText3 = infoText3;
    this.infoText4 = infoText4;
    this.infoText5 = infoText5;
    this.infoText6 = infoText6;
    this.infoText7 = infoText7;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerCvOrderInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerCvOrderInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only supplies layout params.
    View root = inflater.inflate(LayoutIds.shimmer_cv_order_information, parent, false);
    // attachToParent true needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerCvOrderInformationBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // infoTitleText is checked first, so if every child is missing the message names it.
      id = ViewIds.infoTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.firstDivider;
      // Fetched as a plain View because it only feeds ViewDividerBinding.bind.
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }
      // Each divider is bound right after its own lookup, before later lookups run. A found
      // divider is therefore bound even if a later view turns out to be missing and the work is
      // thrown away.
      ViewDividerBinding firstDividerBinding = ViewDividerBinding.bind(firstDivider);

      id = ViewIds.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }
      ViewDividerBinding secondDividerBinding = ViewDividerBinding.bind(secondDivider);

      id = ViewIds.thirdDivider;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }
      ViewDividerBinding thirdDividerBinding = ViewDividerBinding.bind(thirdDivider);

      id = ViewIds.guideline;
      // Assigned as a Guideline, so a view of another type under this id throws
      // ClassCastException.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.infoStartSpace;
      Space startSpace = ViewBindings.findChildViewById(rootView, id);
      if (startSpace == null) {
        break missingId;
      }

      id = ViewIds.infoEndSpace;
      Space endSpace = ViewBindings.findChildViewById(rootView, id);
      if (endSpace == null) {
        break missingId;
      }

      // The seven info lookups differ only in id. Adding another needs a field, a constructor
      // parameter and a lookup here, all in matching order.
      id = ViewIds.infoText1;
      AppCompatTextView infoText1 = ViewBindings.findChildViewById(rootView, id);
      if (infoText1 == null) {
        break missingId;
      }

      id = ViewIds.infoText2;
      AppCompatTextView infoText2 = ViewBindings.findChildViewById(rootView, id);
      if (infoText2 == null) {
        break missingId;
      }

      id = ViewIds.infoText3;
      AppCompatTextView infoText3 = ViewBindings.findChildViewById(rootView, id);
      if (infoText3 == null) {
        break missingId;
      }

      id = ViewIds.infoText4;
      AppCompatTextView infoText4 = ViewBindings.findChildViewById(rootView, id);
      if (infoText4 == null) {
        break missingId;
      }

      id = ViewIds.infoText5;
      AppCompatTextView infoText5 = ViewBindings.findChildViewById(rootView, id);
      if (infoText5 == null) {
        break missingId;
      }

      id = ViewIds.infoText6;
      AppCompatTextView infoText6 = ViewBindings.findChildViewById(rootView, id);
      if (infoText6 == null) {
        break missingId;
      }

      id = ViewIds.infoText7;
      AppCompatTextView infoText7 = ViewBindings.findChildViewById(rootView, id);
      if (infoText7 == null) {
        break missingId;
      }

      // The root is cast to ShimmerFrameLayout only here, after all thirteen lookups have passed.
      return new ShimmerCvOrderInformationBinding((ShimmerFrameLayout) rootView, titleText,
          firstDividerBinding, secondDividerBinding, thirdDividerBinding, guideline, startSpace,
          endSpace, infoText1, infoText2, infoText3, infoText4, infoText5, infoText6, infoText7);
    }
    // id holds the last id tried, which is the one that failed; getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
