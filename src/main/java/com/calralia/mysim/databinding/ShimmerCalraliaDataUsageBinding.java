/*
 * Binds the shimmer_calralia_data_usage layout, whose root is a CardView, to typed fields. These
 * cover a content layout, three placeholder views, a constraint Group, a Guideline, two icons, a
 * CalraliaSemiProgress, a details LinearLayout and seven text views. The inflate overloads create
 * the hierarchy and defer to bind. bind checks all seventeen children in a fixed order, so callers
 * get either a fully populated binding or an exception.
 */
package com.calralia.mysim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.designsystem.progressbars.CalraliaSemiProgress;
import com.calvania.calralia.R;

/**
 * Each instance holds references into one inflated hierarchy, and its final fields never change
 * after bind, so rebinding needs a new instance.
 */
public final class ShimmerCalraliaDataUsageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  /**
   * These are typed as plain View, so the binding exposes only View methods for the three
   * placeholders.
   */
  @NonNull
  public final View placeholderOne;

  @NonNull
  public final View placeholderThree;

  @NonNull
  public final View placeholderTwo;

  @NonNull
  public final CalraliaSemiProgress progress;

  @NonNull
  private final CardView rootView;

  /**
   * Group and Guideline are ConstraintLayout helpers, yet they are found by id like any other
   * child and make bind fail just the same when absent.
   */
  @NonNull
  public final Group shimmerGroup;

  @NonNull
  public final AppCompatTextView textFive;

  @NonNull
  public final AppCompatTextView textFour;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textSeven;

  @NonNull
  public final AppCompatTextView textSix;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final AppCompatTextView textTwo;

  /**
   * The parameter order differs from the field declaration order. The constructor is private and
   * only bind calls it, so both lists must stay in step when a view is added.
   */
  private ShimmerCalraliaDataUsageBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull View placeholderOne,
      @NonNull View placeholderTwo, @NonNull View placeholderThree, @NonNull Group shimmerGroup,
      @NonNull Guideline guideline, @NonNull AppCompatImageView iconOne,
      @NonNull AppCompatImageView iconTwo, @NonNull CalraliaSemiProgress progress,
      @NonNull LinearLayout detailsLayout, @NonNull AppCompatTextView textOne,
      @NonNull AppCompatTextView textTwo, @NonNull AppCompatTextView textThree,
      @NonNull AppCompatTextView textFour, @NonNull AppCompatTextView textFive,
      @NonNull AppCompatTextView textSix, @NonNull AppCompatTextView textSeven) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.placeholderOne = placeholderOne;
    this.placeholderTwo = placeholderTwo;
    this.placeholderThree = placeholderThree;
    this.shimmerGroup = shimmerGroup;
    this.guideline = guideline;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.progress = progress;
    this.detailsLayout = detailsLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerCalraliaDataUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerCalraliaDataUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overloads, the inflater never attaches the root itself. parent is used only
    // for layout params unless attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.shimmer_calralia_data_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerCalraliaDataUsageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.contentLayout;
      // The order of checks decides which id is reported: if contentLayout and textSeven were both
      // missing, the message would name contentLayout, because the first break ends the block.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.placeholderOne;
      View placeholderOne = ViewBindings.findChildViewById(rootView, id);
      if (placeholderOne == null) {
        break missingId;
      }

      id = R.id.placeholderTwo;
      View placeholderTwo = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTwo == null) {
        break missingId;
      }

      id = R.id.placeholderThree;
      View placeholderThree = ViewBindings.findChildViewById(rootView, id);
      if (placeholderThree == null) {
        break missingId;
      }

      id = R.id.shimmerGroup;
      Group shimmerGroup = ViewBindings.findChildViewById(rootView, id);
      if (shimmerGroup == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iconOne;
      AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.iconTwo;
      AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.progress;
      // findChildViewById is generic, so a view with this id but of another type would fail with
      // ClassCastException on assignment rather than with a missing-view error.
      CalraliaSemiProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      // detailsLayout is checked after progress, since the lookup order follows the constructor's
      // parameter order, not the field declarations.
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.textOne;
      AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textTwo;
      AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.textThree;
      AppCompatTextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.textFour;
      AppCompatTextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.textFive;
      AppCompatTextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.textSix;
      AppCompatTextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.textSeven;
      // textSeven is the last check, so getting past it means all seventeen children were found.
      AppCompatTextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      // The root is cast to CardView, so a layout with a different root type throws
      // ClassCastException here instead of a missing-view error.
      return new ShimmerCalraliaDataUsageBinding((CardView) rootView, contentLayout, placeholderOne,
          placeholderTwo, placeholderThree, shimmerGroup, guideline, iconOne, iconTwo, progress,
          detailsLayout, textOne, textTwo, textThree, textFour, textFive, textSix, textSeven);
    }
    // Only a break reaches here, with id holding the failing lookup's id. getResourceName turns it
    // into a full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
