/*
 * Binds the views of the profile screen layout into typed final fields, so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, and a caller that already holds an
 * inflated root can call bind directly. bind looks up each child by id against the root in a fixed
 * order and wraps the three included sub-layouts in their own bindings. Only when every lookup
 * succeeds does it call the private constructor, so a built instance never holds a null view. A
 * missing id stops the lookups, and the id is reported by resource name in a thrown exception.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.designsystem.databinding.ViewDividerBinding;
import com.calralia.designsystem.databinding.ViewHomeHeaderBinding;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.res.LayoutIds;
import resources.ViewIds;

/**
 * The constructor is private, so instances come only from bind. The fields are final, so a binding
 * stays tied to the one view tree it was built from and must be rebuilt for a new inflation.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The inflated layout root is held privately and exposed through getRoot. The same object is
   * also stored in coordinator.
   */
  private final CoordinatorLayout rootView;

  public final CalraliaLoading loading;

  public final AppBarLayout appBar;

  public final ComposeView composeView;

  public final CardView firstCard;

  public final CardView secondCard;

  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * This is not looked up by id but cast from the root in bind, so it is the same instance as
   * rootView.
   */
  public final CoordinatorLayout coordinator;

  public final LinearLayout headerLayout;

  /**
   * This is a nested binding wrapped around the included view found under the dividerTop id,
   * rather than a raw view.
   */
  public final ViewDividerBinding dividerTop;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so setting it
   * shows or hides those views together.
   */
  public final Group infoGroup;

  public final AppCompatImageView imageView;

  public final LinearLayout footerLayout;

  public final ViewDividerBinding dividerBottom;

  public final NestedScrollView scrollView;

  public final AppCompatTextView firstLabel;

  public final AppCompatTextView secondLabel;

  public final AppCompatTextView thirdLabel;

  public final AppCompatTextView fourthLabel;

  public final AppCompatTextView fifthLabel;

  public final AppCompatTextView sixthLabel;

  public final AppCompatTextView seventhLabel;

  public final AppCompatTextView eighthLabel;

  public final AppCompatTextView ninthLabel;

  public final AppCompatTextView tenthLabel;

  public final AppCompatTextView eleventhLabel;

  public final AppCompatTextView twelfthLabel;

  public final AppCompatTextView thirteenthLabel;

  public final AppCompatTextView fourteenthLabel;

  public final AppCompatTextView fifteenthLabel;

  public final AppCompatTextView sixteenthLabel;

  public final AppCompatTextView seventeenthLabel;

  public final AppCompatTextView eighteenthLabel;

  public final AppCompatTextView nineteenthLabel;

  public final AppCompatTextView twentiethLabel;

  public final AppCompatTextView twentyFirstLabel;

  /**
   * The home header include is stored as its own binding, built from the view found under the
   * homeHeader id.
   */
  public final ViewHomeHeaderBinding headerBinding;

  /**
   * The constructor only stores its arguments and does no null checks. It relies on bind having
   * verified each view before calling it.
   */
  private FragmentProfileBinding(CoordinatorLayout rootView, CalraliaLoading loading,
      AppBarLayout appBar, ComposeView composeView, CardView firstCard, CardView secondCard,
      CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator,
      LinearLayout headerLayout, ViewDividerBinding dividerTop, Group infoGroup,
      AppCompatImageView imageView, LinearLayout footerLayout, ViewDividerBinding dividerBottom,
      NestedScrollView scrollView, AppCompatTextView firstLabel, AppCompatTextView secondLabel,
      AppCompatTextView thirdLabel, AppCompatTextView fourthLabel, AppCompatTextView fifthLabel,
      AppCompatTextView sixthLabel, AppCompatTextView seventhLabel, AppCompatTextView eighthLabel,
      AppCompatTextView ninthLabel, AppCompatTextView tenthLabel,
      AppCompatTextView eleventhLabel, AppCompatTextView twelfthLabel,
      AppCompatTextView thirteenthLabel, AppCompatTextView fourteenthLabel,
      AppCompatTextView fifteenthLabel, AppCompatTextView sixteenthLabel,
      AppCompatTextView seventeenthLabel, AppCompatTextView eighteenthLabel,
      AppCompatTextView nineteenthLabel, AppCompatTextView twentiethLabel,
      AppCompatTextView twentyFirstLabel, ViewHomeHeaderBinding headerBinding) {
    this.rootView = rootView;
    this.loading = loading;
    this.appBar = appBar;
    this.composeView = composeView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.headerLayout = headerLayout;
    this.dividerTop = dividerTop;
    this.infoGroup = infoGroup;
    this.imageView = imageView;
    this.footerLayout = footerLayout;
    this.dividerBottom = dividerBottom;
    this.scrollView = scrollView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.eighthLabel = eighthLabel;
    this.ninthLabel = ninthLabel;
    this.tenthLabel = tenthLabel;
    this.eleventhLabel = eleventhLabel;
    this.twelfthLabel = twelfthLabel;
    this.thirteenthLabel = thirteenthLabel;
    this.fourteenthLabel = fourteenthLabel;
    this.fifteenthLabel = fifteenthLabel;
    this.sixteenthLabel = sixteenthLabel;
    this.seventeenthLabel = seventeenthLabel;
    this.eighteenthLabel = eighteenthLabel;
    this.nineteenthLabel = nineteenthLabel;
    this.twentiethLabel = twentiethLabel;
    this.twentyFirstLabel = twentyFirstLabel;
    this.headerBinding = headerBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the top of the inflated tree itself, not a looked-up child, which is the view to
    // hand to the host as content.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params generated from a container; use the
   * three-argument form when the container is known.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent but leaves attaching to the next step. The returned view is the layout's own root,
    // not parent.
    View root = inflater.inflate(LayoutIds.fragmentProfile, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      // The view is attached before bind runs, so if bind then throws, the view stays added to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose tree carries every required id. The root must also be a
   * CoordinatorLayout, or the cast below throws ClassCastException, but only after the lookups
   * before it succeed.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    // The label lets each failed check jump straight to the report below while id still holds the
    // failed lookup. The block cannot fall through, because it ends in a return.
    missingId: {
      // The order of lookups decides which id is reported when several are missing. If both
      // loading and firstLabel are absent, only the loading id is named.
      id = ViewIds.loading;
      CalraliaLoading loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ViewIds.profileAppBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ViewIds.firstCard;
      CardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = ViewIds.secondCard;
      CardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = ViewIds.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The root is taken by cast instead of by lookup, because findChildViewById searches the
      // root's children, not the root itself.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ViewIds.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.dividerTop;
      // An included layout is fetched as a plain View because only its root is needed here. The
      // nested bind on the following line resolves the views inside it.
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged and is not turned into the
      // missing-id report at the end of this method.
      ViewDividerBinding binding_dividerTop = ViewDividerBinding.bind(dividerTop);

      id = ViewIds.infoGroup;
      Group infoGroup = ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }
      // Both dividers use the same binding class, so their ids must differ. With equal ids, each
      // lookup would return the first match, and both fields would wrap the same view.
      ViewDividerBinding binding_dividerBottom = ViewDividerBinding.bind(dividerBottom);

      id = ViewIds.profileScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Every one of the text views from here to twentyFirstLabel is required, so removing any one
      // from the layout makes every call to bind fail.
      id = ViewIds.firstLabel;
      AppCompatTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ViewIds.secondLabel;
      AppCompatTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ViewIds.thirdLabel;
      AppCompatTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = ViewIds.fourthLabel;
      AppCompatTextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = ViewIds.fifthLabel;
      AppCompatTextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = ViewIds.sixthLabel;
      AppCompatTextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = ViewIds.seventhLabel;
      AppCompatTextView seventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (seventhLabel == null) {
        break missingId;
      }

      id = ViewIds.eighthLabel;
      AppCompatTextView eighthLabel = ViewBindings.findChildViewById(rootView, id);
      if (eighthLabel == null) {
        break missingId;
      }

      id = ViewIds.ninthLabel;
      AppCompatTextView ninthLabel = ViewBindings.findChildViewById(rootView, id);
      if (ninthLabel == null) {
        break missingId;
      }

      id = ViewIds.tenthLabel;
      AppCompatTextView tenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tenthLabel == null) {
        break missingId;
      }

      id = ViewIds.eleventhLabel;
      AppCompatTextView eleventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (eleventhLabel == null) {
        break missingId;
      }

      id = ViewIds.twelfthLabel;
      AppCompatTextView twelfthLabel = ViewBindings.findChildViewById(rootView, id);
      if (twelfthLabel == null) {
        break missingId;
      }

      id = ViewIds.thirteenthLabel;
      AppCompatTextView thirteenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthLabel == null) {
        break missingId;
      }

      id = ViewIds.fourteenthLabel;
      AppCompatTextView fourteenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourteenthLabel == null) {
        break missingId;
      }

      id = ViewIds.fifteenthLabel;
      AppCompatTextView fifteenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifteenthLabel == null) {
        break missingId;
      }

      id = ViewIds.sixteenthLabel;
      AppCompatTextView sixteenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixteenthLabel == null) {
        break missingId;
      }

      id = ViewIds.seventeenthLabel;
      AppCompatTextView seventeenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (seventeenthLabel == null) {
        break missingId;
      }

      id = ViewIds.eighteenthLabel;
      AppCompatTextView eighteenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (eighteenthLabel == null) {
        break missingId;
      }

      id = ViewIds.nineteenthLabel;
      AppCompatTextView nineteenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (nineteenthLabel == null) {
        break missingId;
      }

      id = ViewIds.twentiethLabel;
      AppCompatTextView twentiethLabel = ViewBindings.findChildViewById(rootView, id);
      if (twentiethLabel == null) {
        break missingId;
      }

      id = ViewIds.twentyFirstLabel;
      AppCompatTextView twentyFirstLabel = ViewBindings.findChildViewById(rootView, id);
      if (twentyFirstLabel == null) {
        break missingId;
      }

      id = ViewIds.homeHeader;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // The header is bound last, so a missing header is reported only after every other view was
      // found.
      ViewHomeHeaderBinding binding_headerBinding = ViewHomeHeaderBinding.bind(headerBinding);

      // The root is cast again for the private rootView field, so rootView and coordinator refer
      // to one object.
      return new FragmentProfileBinding((CoordinatorLayout) rootView, loading, appBar, composeView,
          firstCard, secondCard, collapsingToolbar, coordinator, headerLayout, binding_dividerTop,
          infoGroup, imageView, footerLayout, binding_dividerBottom, scrollView, firstLabel,
          secondLabel, thirdLabel, fourthLabel, fifthLabel, sixthLabel, seventhLabel, eighthLabel,
          ninthLabel, tenthLabel, eleventhLabel, twelfthLabel, thirteenthLabel, fourteenthLabel,
          fifteenthLabel, sixteenthLabel, seventeenthLabel, eighteenthLabel, nineteenthLabel,
          twentiethLabel, twentyFirstLabel, binding_headerBinding);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than a number. It throws Resources.NotFoundException if the id is not a
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so a caller that wants to recover from a
    // layout mismatch has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
