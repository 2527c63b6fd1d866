/*
 * Holds typed references to the views of the top-up list layout, rooted at a ConstraintLayout.
 * inflate loads the layout resource and passes the root to bind. bind resolves each child by ID in
 * a fixed order and throws on the first one it cannot find. Four IDs each lead to an included
 * sub-layout of the same type, and each is wrapped in its own LayoutSkeletonTopupPackagesBinding.
 * Fields are final and set once in the private constructor.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.designsystem.ErrorView;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.google.android.material.appbar.AppBarLayout;

import com.calvania.calralia.R;

public final class FragmentTopupListBinding implements ViewBinding {
  /**
   * Root of the hierarchy, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalraliaLoading loadingView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ErrorView errorView;

  /**
   * Each Group applies its visibility to the views it references by ID. The two groups are
   * separate objects that can be toggled independently.
   */
  @NonNull
  public final Group firstGroup;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * These four fields share one binding type but come from four distinct IDs, so each refers to a
   * different included instance and they are not interchangeable.
   */
  @NonNull
  public final LayoutSkeletonTopupPackagesBinding firstSkeleton;

  @NonNull
  public final LayoutSkeletonTopupPackagesBinding secondSkeleton;

  @NonNull
  public final LayoutSkeletonTopupPackagesBinding thirdSkeleton;

  @NonNull
  public final LayoutSkeletonTopupPackagesBinding fourthSkeleton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Private and called only from bind, which has already verified every argument is non-null.
   * Argument order must match that call.
   */
  private FragmentTopupListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalraliaLoading loadingView, @NonNull AppBarLayout appBarLayout,
      @NonNull ErrorView errorView, @NonNull Group firstGroup, @NonNull Group secondGroup,
      @NonNull NestedScrollView scrollView,
      @NonNull LayoutSkeletonTopupPackagesBinding firstSkeleton,
      @NonNull LayoutSkeletonTopupPackagesBinding secondSkeleton,
      @NonNull LayoutSkeletonTopupPackagesBinding thirdSkeleton,
      @NonNull LayoutSkeletonTopupPackagesBinding fourthSkeleton,
      @NonNull AppCompatTextView titleText, @NonNull Toolbar toolbar,
      @NonNull ComposeView composeView, @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.appBarLayout = appBarLayout;
    this.errorView = errorView;
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
    this.scrollView = scrollView;
    this.firstSkeleton = firstSkeleton;
    this.secondSkeleton = secondSkeleton;
    this.thirdSkeleton = thirdSkeleton;
    this.fourthSkeleton = fourthSkeleton;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.composeView = composeView;
    this.subtitleText = subtitleText;
  }

  /**
   * Returns the ConstraintLayout that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout root's layout_* attributes have no container to build LayoutParams
   * from.
   */
  @NonNull
  public static FragmentTopupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so the returned view is the layout's root, then attaches by
    // hand if asked.
    View root = inflater.inflate(R.layout.fragment_topup_list, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast in the final call throws ClassCastException.
   */
  @NonNull
  public static FragmentTopupListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing fails the bind.
    int id;
    // id is set before each lookup, so after a break it names the view that failed. Example: a
    // missing secondGroup leaves id equal to R.id.secondGroup.
    missingId: {
      id = R.id.loadingView;
      CalraliaLoading loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.firstGroup;
      Group firstGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = R.id.secondGroup;
      Group secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      // The ID name differs from the field name, so a failure reports topupScrollView.
      id = R.id.topupScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.firstSkeleton;
      // Found as a plain View, because the field keeps the binding built from it.
      View firstSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (firstSkeleton == null) {
        break missingId;
      }
      // Each skeleton ID gets its own bind call, producing a separate binding object per include.
      LayoutSkeletonTopupPackagesBinding binding_firstSkeleton = LayoutSkeletonTopupPackagesBinding.bind(firstSkeleton);

      id = R.id.secondSkeleton;
      View secondSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (secondSkeleton == null) {
        break missingId;
      }
      LayoutSkeletonTopupPackagesBinding binding_secondSkeleton = LayoutSkeletonTopupPackagesBinding.bind(secondSkeleton);

      id = R.id.thirdSkeleton;
      View thirdSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (thirdSkeleton == null) {
        break missingId;
      }
      LayoutSkeletonTopupPackagesBinding binding_thirdSkeleton = LayoutSkeletonTopupPackagesBinding.bind(thirdSkeleton);

      id = R.id.fourthSkeleton;
      View fourthSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (fourthSkeleton == null) {
        break missingId;
      }
      LayoutSkeletonTopupPackagesBinding binding_fourthSkeleton = LayoutSkeletonTopupPackagesBinding.bind(fourthSkeleton);

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ID names here differ from the fields composeView and subtitleText, and error messages
      // show the ID names.
      id = R.id.topupComposeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.topupSubtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. Each skeleton binding is passed in the same order
      // as its field.
      return new FragmentTopupListBinding((ConstraintLayout) rootView, loadingView, appBarLayout,
          errorView, firstGroup, secondGroup, scrollView, binding_firstSkeleton,
          binding_secondSkeleton, binding_thirdSkeleton, binding_fourthSkeleton, titleText, toolbar,
          composeView, subtitleText);
    }
    // Converts the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so no caller ever sees a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
