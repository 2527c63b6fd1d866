/*
 * Gives callers typed, non-null references to the child views of a card layout, so they need no ID
 * lookups of their own. Either inflate overload builds the view tree from
 * LayoutIds.cvCalraliaDataUsage and hands its root to bind. bind finds each required child by an
 * ID from ViewIds, casts most of them to their widget types, and passes them all to the private
 * constructor. The child read as shimmerLoading is wrapped in its own
 * ShimmerCalraliaDataUsageBinding. If a child is absent, bind stops at the first one in its fixed
 * lookup order and throws, so a binding object exists only when every field is filled.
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

import com.calralia.designsystem.CvCtaButton;
import com.calralia.designsystem.progressbars.CalraliaLinearProgress;
import com.calralia.designsystem.progressbars.CalraliaSemiProgress;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import resources.ViewIds;

/**
 * A view binding class for the {@code cvCalraliaDataUsage} layout.
 */
public final class CvCalraliaDataUsageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view bind received, after the
   * cast to CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Every public field is final and set once by the constructor to a view bind found under the
   * root, so one binding always describes exactly one inflated tree.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final CvCtaButton primaryButton;

  @NonNull
  public final CvCtaButton secondaryButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The six dividers are typed as plain View, so bind does no cast on them and accepts any view
   * type that carries the matching ID.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final View fourthDivider;

  @NonNull
  public final View fifthDivider;

  @NonNull
  public final View sixthDivider;

  /**
   * The three Group fields are looked up and stored like any other child; nothing here changes
   * their visibility or membership.
   */
  @NonNull
  public final Group usageGroup;

  @NonNull
  public final Group expiryGroup;

  @NonNull
  public final Group planGroup;

  /**
   * The seven Guideline fields are held for callers; bind only checks that each one exists and is
   * a Guideline.
   */
  @NonNull
  public final Guideline guidelineFirst;

  @NonNull
  public final Guideline guidelineSecond;

  @NonNull
  public final Guideline guidelineThird;

  @NonNull
  public final Guideline guidelineFourth;

  @NonNull
  public final Guideline guidelineFifth;

  @NonNull
  public final Guideline guidelineSixth;

  @NonNull
  public final Guideline guidelineSeventh;

  /**
   * The five image fields must be AppCompatImageView or a subclass, because bind casts to that
   * type.
   */
  @NonNull
  public final AppCompatImageView imageFirst;

  @NonNull
  public final AppCompatImageView imageSecond;

  @NonNull
  public final AppCompatImageView imageThird;

  @NonNull
  public final AppCompatImageView imageFourth;

  @NonNull
  public final AppCompatImageView imageFifth;

  @NonNull
  public final LinearLayout usageLinearLayout;

  @NonNull
  public final ConstraintLayout usageLayout;

  @NonNull
  public final LinearLayout planLinearLayout;

  @NonNull
  public final ConstraintLayout planLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * The progress fields use the design-system classes, and bind's casts require those classes or
   * subclasses; a plain framework progress view with the same ID would throw ClassCastException.
   */
  @NonNull
  public final CalraliaSemiProgress semiProgress;

  @NonNull
  public final CalraliaLinearProgress linearProgress;

  @NonNull
  public final CalraliaLinearProgress secondLinearProgress;

  /**
   * Unlike every other field, this holds a nested binding rather than a View, so callers reach the
   * included views through this object.
   */
  @NonNull
  public final ShimmerCalraliaDataUsageBinding shimmerLoading;

  /**
   * The twenty-five text fields, textFirst through textTwentyFifth, are filled and checked in that
   * ascending order.
   */
  @NonNull
  public final AppCompatTextView textFirst;

  @NonNull
  public final AppCompatTextView textSecond;

  @NonNull
  public final AppCompatTextView textThird;

  @NonNull
  public final AppCompatTextView textFourth;

  @NonNull
  public final AppCompatTextView textFifth;

  @NonNull
  public final AppCompatTextView textSixth;

  @NonNull
  public final AppCompatTextView textSeventh;

  @NonNull
  public final AppCompatTextView textEighth;

  @NonNull
  public final AppCompatTextView textNinth;

  @NonNull
  public final AppCompatTextView textTenth;

  @NonNull
  public final AppCompatTextView textEleventh;

  @NonNull
  public final AppCompatTextView textTwelfth;

  @NonNull
  public final AppCompatTextView textThirteenth;

  @NonNull
  public final AppCompatTextView textFourteenth;

  @NonNull
  public final AppCompatTextView textFifteenth;

  @NonNull
  public final AppCompatTextView textSixteenth;

  @NonNull
  public final AppCompatTextView textSeventeenth;

  @NonNull
  public final AppCompatTextView textEighteenth;

  @NonNull
  public final AppCompatTextView textNineteenth;

  @NonNull
  public final AppCompatTextView textTwentieth;

  @NonNull
  public final AppCompatTextView textTwentyFirst;

  @NonNull
  public final AppCompatTextView textTwentySecond;

  @NonNull
  public final AppCompatTextView textTwentyThird;

  @NonNull
  public final AppCompatTextView textTwentyFourth;

  @NonNull
  public final AppCompatTextView textTwentyFifth;

  /**
   * Private, so the only way to get an instance is bind. The parameter order must match the
   * argument order in bind's final call. Many neighbouring parameters share a type (twenty-five
   * AppCompatTextView, seven Guideline, six View), so swapping two of them still compiles but
   * wires the wrong view to a field.
   */
  private CvCalraliaDataUsageBinding(@NonNull CardView rootView, @NonNull AppCompatTextView titleText,
      @NonNull CvCtaButton primaryButton, @NonNull CvCtaButton secondaryButton,
      @NonNull ConstraintLayout contentLayout, @NonNull View firstDivider,
      @NonNull View secondDivider, @NonNull View thirdDivider, @NonNull View fourthDivider,
      @NonNull View fifthDivider, @NonNull View sixthDivider, @NonNull Group usageGroup,
      @NonNull Group expiryGroup, @NonNull Group planGroup, @NonNull Guideline guidelineFirst,
      @NonNull Guideline guidelineSecond, @NonNull Guideline guidelineThird,
      @NonNull Guideline guidelineFourth, @NonNull Guideline guidelineFifth,
      @NonNull Guideline guidelineSixth, @NonNull Guideline guidelineSeventh,
      @NonNull AppCompatImageView imageFirst, @NonNull AppCompatImageView imageSecond,
      @NonNull AppCompatImageView imageThird, @NonNull AppCompatImageView imageFourth,
      @NonNull AppCompatImageView imageFifth, @NonNull LinearLayout usageLinearLayout,
      @NonNull ConstraintLayout usageLayout, @NonNull LinearLayout planLinearLayout,
      @NonNull ConstraintLayout planLayout, @NonNull ConstraintLayout footerLayout,
      @NonNull CalraliaSemiProgress semiProgress, @NonNull CalraliaLinearProgress linearProgress,
      @NonNull CalraliaLinearProgress secondLinearProgress,
      @NonNull ShimmerCalraliaDataUsageBinding shimmerLoading, @NonNull AppCompatTextView textFirst,
      @NonNull AppCompatTextView textSecond, @NonNull AppCompatTextView textThird,
      @NonNull AppCompatTextView textFourth, @NonNull AppCompatTextView textFifth,
      @NonNull AppCompatTextView textSixth, @NonNull AppCompatTextView textSeventh,
      @NonNull AppCompatTextView textEighth, @NonNull AppCompatTextView textNinth,
      @NonNull AppCompatTextView textTenth, @NonNull AppCompatTextView textEleventh,
      @NonNull AppCompatTextView textTwelfth, @NonNull AppCompatTextView textThirteenth,
      @NonNull AppCompatTextView textFourteenth, @NonNull AppCompatTextView textFifteenth,
      @NonNull AppCompatTextView textSixteenth, @NonNull AppCompatTextView textSeventeenth,
      @NonNull AppCompatTextView textEighteenth, @NonNull AppCompatTextView textNineteenth,
      @NonNull AppCompatTextView textTwentieth, @NonNull AppCompatTextView textTwentyFirst,
      @NonNull AppCompatTextView textTwentySecond, @NonNull AppCompatTextView textTwentyThird,
      @NonNull AppCompatTextView textTwentyFourth, @NonNull AppCompatTextView textTwentyFifth) {
    // Only stores references; no view is changed or measured while the binding is built.
    this.rootView = rootView;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.contentLayout = contentLayout;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.fourthDivider = fourthDivider;
    this.fifthDivider = fifthDivider;
    this.sixthDivider = sixthDivider;
    this.usageGroup = usageGroup;
    this.expiryGroup = expiryGroup;
    this.planGroup = planGroup;
    this.guidelineFirst = guidelineFirst;
    this.guidelineSecond = guidelineSecond;
    this.guidelineThird = guidelineThird;
    this.guidelineFourth = guidelineFourth;
    this.guidelineFifth = guidelineFifth;
    this.guidelineSixth = guidelineSixth;
    this.guidelineSeventh = guidelineSeventh;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.imageFifth = imageFifth;
    this.usageLinearLayout = usageLinearLayout;
    this.usageLayout = usageLayout;
    this.planLinearLayout = planLinearLayout;
    this.planLayout = planLayout;
    this.footerLayout = footerLayout;
    this.semiProgress = semiProgress;
    this.linearProgress = linearProgress;
    this.secondLinearProgress = secondLinearProgress;
    // Stores the nested binding built in bind, not the raw view found under shimmerLoading.
    this.shimmerLoading = shimmerLoading;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    this.textSeventh = textSeventh;
    this.textEighth = textEighth;
    this.textNinth = textNinth;
    this.textTenth = textTenth;
    this.textEleventh = textEleventh;
    this.textTwelfth = textTwelfth;
    this.textThirteenth = textThirteenth;
    this.textFourteenth = textFourteenth;
    this.textFifteenth = textFifteenth;
    this.textSixteenth = textSixteenth;
    this.textSeventeenth = textSeventeenth;
    this.textEighteenth = textEighteenth;
    this.textNineteenth = textNineteenth;
    this.textTwentieth = textTwentieth;
    this.textTwentyFirst = textTwentyFirst;
    this.textTwentySecond = textTwentySecond;
    this.textTwentyThird = textTwentyThird;
    this.textTwentyFourth = textTwentyFourth;
    this.textTwentyFifth = textTwentyFifth;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to CardView, so callers get the card
   * without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater creates no layout params for the root, and the root's
   * layout_* attributes take effect only once a caller adds it to a parent.
   */
  @NonNull
  public static CvCalraliaDataUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvCalraliaDataUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attachment is
    // always false here. That way inflate returns the layout's own root rather than the parent,
    // and bind receives the card itself.
    View root = inflater.inflate(LayoutIds.cvCalraliaDataUsage, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure in bind, either a missing child or a view of the wrong type, propagates out of
    // inflate after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on a tree that already exists, for example one inflated elsewhere. It searches below
   * rootView for each ID in turn, and that order decides which ID is reported when several are
   * absent.
   */
  @NonNull
  public static CvCalraliaDataUsageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A labelled block stands in for a chain of nested ifs: any break skips the constructor call
    // and falls through to the throw, with id still holding the ID that failed.
    missingId: {
      // id is assigned before each lookup so that, after a break, it names exactly the view that
      // was not found.
      id = ViewIds.titleText;
      // The explicit cast means a view with this ID but another type throws ClassCastException
      // here, not the missing-view exception below.
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.primaryButton;
      CvCtaButton primaryButton = (CvCtaButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.secondaryButton;
      CvCtaButton secondaryButton = (CvCtaButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.firstDivider;
      // There is no cast for dividers, so this lookup fails only when the ID is absent.
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = ViewIds.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = ViewIds.thirdDivider;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = ViewIds.fourthDivider;
      View fourthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fourthDivider == null) {
        break missingId;
      }

      id = ViewIds.fifthDivider;
      View fifthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fifthDivider == null) {
        break missingId;
      }

      id = ViewIds.sixthDivider;
      View sixthDivider = ViewBindings.findChildViewById(rootView, id);
      if (sixthDivider == null) {
        break missingId;
      }

      id = ViewIds.usageGroup;
      Group usageGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (usageGroup == null) {
        break missingId;
      }

      id = ViewIds.expiryGroup;
      Group expiryGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (expiryGroup == null) {
        break missingId;
      }

      id = ViewIds.planGroup;
      Group planGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (planGroup == null) {
        break missingId;
      }

      // Worked order: if both guidelineSecond and textFirst are missing, the break at
      // guidelineSecond comes first, so the exception names guidelineSecond, and textFirst is
      // never looked up.
      id = ViewIds.guidelineFirst;
      Guideline guidelineFirst = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineFirst == null) {
        break missingId;
      }

      id = ViewIds.guidelineSecond;
      Guideline guidelineSecond = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineSecond == null) {
        break missingId;
      }

      id = ViewIds.guidelineThird;
      Guideline guidelineThird = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineThird == null) {
        break missingId;
      }

      id = ViewIds.guidelineFourth;
      Guideline guidelineFourth = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineFourth == null) {
        break missingId;
      }

      id = ViewIds.guidelineFifth;
      Guideline guidelineFifth = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineFifth == null) {
        break missingId;
      }

      id = ViewIds.guidelineSixth;
      Guideline guidelineSixth = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineSixth == null) {
        break missingId;
      }

      id = ViewIds.guidelineSeventh;
      Guideline guidelineSeventh = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineSeventh == null) {
        break missingId;
      }

      id = ViewIds.imageFirst;
      AppCompatImageView imageFirst = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = ViewIds.imageSecond;
      AppCompatImageView imageSecond = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = ViewIds.imageThird;
      AppCompatImageView imageThird = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = ViewIds.imageFourth;
      AppCompatImageView imageFourth = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      id = ViewIds.imageFifth;
      AppCompatImageView imageFifth = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFifth == null) {
        break missingId;
      }

      id = ViewIds.usageLinearLayout;
      LinearLayout usageLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (usageLinearLayout == null) {
        break missingId;
      }

      id = ViewIds.usageLayout;
      ConstraintLayout usageLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (usageLayout == null) {
        break missingId;
      }

      id = ViewIds.planLinearLayout;
      LinearLayout planLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (planLinearLayout == null) {
        break missingId;
      }

      id = ViewIds.planLayout;
      ConstraintLayout planLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (planLayout == null) {
        break missingId;
      }

      id = ViewIds.footerLayout;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.semiProgress;
      CalraliaSemiProgress semiProgress = (CalraliaSemiProgress) ViewBindings.findChildViewById(rootView, id);
      if (semiProgress == null) {
        break missingId;
      }

      id = ViewIds.linearProgress;
      CalraliaLinearProgress linearProgress = (CalraliaLinearProgress) ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      id = ViewIds.secondLinearProgress;
      CalraliaLinearProgress secondLinearProgress = (CalraliaLinearProgress) ViewBindings.findChildViewById(rootView, id);
      if (secondLinearProgress == null) {
        break missingId;
      }

      id = ViewIds.shimmerLoading;
      // Found as a plain View first, so only its presence is checked before it is handed on.
      View shimmerLoading = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLoading == null) {
        break missingId;
      }
      // Runs before the text views are looked up, so anything this nested bind throws surfaces
      // ahead of a missing text view.
      ShimmerCalraliaDataUsageBinding binding_shimmerLoading = ShimmerCalraliaDataUsageBinding.bind(shimmerLoading);

      id = ViewIds.textFirst;
      AppCompatTextView textFirst = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = ViewIds.textSecond;
      AppCompatTextView textSecond = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = ViewIds.textThird;
      AppCompatTextView textThird = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = ViewIds.textFourth;
      AppCompatTextView textFourth = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = ViewIds.textFifth;
      AppCompatTextView textFifth = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = ViewIds.textSixth;
      AppCompatTextView textSixth = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = ViewIds.textSeventh;
      AppCompatTextView textSeventh = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSeventh == null) {
        break missingId;
      }

      id = ViewIds.textEighth;
      AppCompatTextView textEighth = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textEighth == null) {
        break missingId;
      }

      id = ViewIds.textNinth;
      AppCompatTextView textNinth = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textNinth == null) {
        break missingId;
      }

      id = ViewIds.textTenth;
      AppCompatTextView textTenth = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTenth == null) {
        break missingId;
      }

      id = ViewIds.textEleventh;
      AppCompatTextView textEleventh = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textEleventh == null) {
        break missingId;
      }

      id = ViewIds.textTwelfth;
      AppCompatTextView textTwelfth = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwelfth == null) {
        break missingId;
      }

      id = ViewIds.textThirteenth;
      AppCompatTextView textThirteenth = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textThirteenth == null) {
        break missingId;
      }

      id = ViewIds.textFourteenth;
      AppCompatTextView textFourteenth = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textFourteenth == null) {
        break missingId;
      }

      id = ViewIds.textFifteenth;
      AppCompatTextView textFifteenth = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textFifteenth == null) {
        break missingId;
      }

      id = ViewIds.textSixteenth;
      AppCompatTextView textSixteenth = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSixteenth == null) {
        break missingId;
      }

      id = ViewIds.textSeventeenth;
      AppCompatTextView textSeventeenth = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSeventeenth == null) {
        break missingId;
      }

      id = ViewIds.textEighteenth;
      AppCompatTextView textEighteenth = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textEighteenth == null) {
        break missingId;
      }

      id = ViewIds.textNineteenth;
      AppCompatTextView textNineteenth = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textNineteenth == null) {
        break missingId;
      }

      id = ViewIds.textTwentieth;
      AppCompatTextView textTwentieth = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwentieth == null) {
        break missingId;
      }

      id = ViewIds.textTwentyFirst;
      AppCompatTextView textTwentyFirst = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwentyFirst == null) {
        break missingId;
      }

      id = ViewIds.textTwentySecond;
      AppCompatTextView textTwentySecond = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwentySecond == null) {
        break missingId;
      }

      id = ViewIds.textTwentyThird;
      AppCompatTextView textTwentyThird = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwentyThird == null) {
        break missingId;
      }

      id = ViewIds.textTwentyFourth;
      AppCompatTextView textTwentyFourth = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwentyFourth == null) {
        break missingId;
      }

      id = ViewIds.textTwentyFifth;
      AppCompatTextView textTwentyFifth = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwentyFifth == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast comes last, so a root that is not
      // a CardView throws ClassCastException only after all children were found.
      return new CvCalraliaDataUsageBinding((CardView) rootView, titleText, primaryButton,
          secondaryButton, contentLayout, firstDivider, secondDivider, thirdDivider, fourthDivider,
          fifthDivider, sixthDivider, usageGroup, expiryGroup, planGroup, guidelineFirst,
          guidelineSecond, guidelineThird, guidelineFourth, guidelineFifth, guidelineSixth,
          guidelineSeventh, imageFirst, imageSecond, imageThird, imageFourth, imageFifth,
          usageLinearLayout, usageLayout, planLinearLayout, planLayout, footerLayout, semiProgress,
          linearProgress, secondLinearProgress, binding_shimmerLoading, textFirst, textSecond,
          textThird, textFourth, textFifth, textSixth, textSeventh, textEighth, textNinth,
          textTenth, textEleventh, textTwelfth, textThirteenth, textFourteenth, textFifteenth,
          textSixteenth, textSeventeenth, textEighteenth, textNineteenth, textTwentieth,
          textTwentyFirst, textTwentySecond, textTwentyThird, textTwentyFourth, textTwentyFifth);
    }
    // Reached only through a break. getResourceName turns the numeric id into the full
    // package:type/entry name, so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code that catches the library's usual binding failures
    // sees the same exception type for this layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
