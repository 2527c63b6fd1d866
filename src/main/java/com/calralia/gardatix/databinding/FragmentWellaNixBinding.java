/*
 * Binds the WellaNix fragment layout to typed, non-null fields, so callers reach its banners,
 * buttons, texts and layout helpers directly. The inflate overloads create the view tree and pass
 * its root to bind. bind resolves each child in a fixed order, wraps the included warning banner
 * in its own binding, and reuses the root as parentLayout. It builds the object only when every
 * lookup succeeds. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.calralia.gardatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.calralia.common.io.views.AccessDataView;
import com.calralia.common.io.views.StickyButton;
import com.calralia.gardatix.presentation.v1.components.ErrorBannerView;
import com.calralia.gardatix.presentation.v1.components.SuccessBannerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FragmentWellaNixBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; the same object is exposed publicly as parentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccessDataView accessDataView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final StickyButton stickyButton;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Not looked up by id: bind casts the root itself, because findChildViewById only searches below
   * the root.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ErrorBannerView errorBanner;

  /**
   * Guideline and Barrier objects are child views of the ConstraintLayout, so bind requires them
   * like any visible widget.
   */
  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final Guideline secondGuideline;

  /**
   * Binding of an included layout. The include's root is found by id, then passed to
   * ItemWarningBannerBinding.bind.
   */
  @NonNull
  public final ItemWarningBannerBinding warningBanner;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SuccessBannerView successBanner;

  /**
   * Unlike the manual install binding, these three text fields are looked up under ids that match
   * their own names.
   */
  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView captionText;

  /**
   * Only bind calls this, after all lookups succeed, so every public field is non-null for the
   * life of the object.
   */
  private FragmentWellaNixBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccessDataView accessDataView, @NonNull Barrier barrier,
      @NonNull StickyButton stickyButton, @NonNull AppCompatButton actionButton,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout parentLayout,
      @NonNull ErrorBannerView errorBanner, @NonNull Guideline firstGuideline,
      @NonNull Guideline secondGuideline, @NonNull ItemWarningBannerBinding warningBanner,
      @NonNull NestedScrollView scrollView, @NonNull SuccessBannerView successBanner,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView valueText,
      @NonNull AppCompatTextView captionText) {
    this.rootView = rootView;
    this.accessDataView = accessDataView;
    this.barrier = barrier;
    this.stickyButton = stickyButton;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.parentLayout = parentLayout;
    this.errorBanner = errorBanner;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.warningBanner = warningBanner;
    this.scrollView = scrollView;
    this.successBanner = successBanner;
    this.labelText = labelText;
    this.valueText = valueText;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWellaNixBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; adding getRoot() to the screen is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWellaNixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout root passed to bind.
    View root = inflater.inflate(LayoutIds.fragmentWellaNix, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWellaNixBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Before each lookup, id is set to the view being sought, so a break leaves exactly that id
      // for the message after the block.
      id = ViewIds.accessDataView;
      AccessDataView accessDataView = ViewBindings.findChildViewById(rootView, id);
      if (accessDataView == null) {
        break missingId;
      }

      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The sticky button uses the plain stickyButton id, not a screen-specific one.
      id = ViewIds.stickyButton;
      StickyButton stickyButton = ViewBindings.findChildViewById(rootView, id);
      if (stickyButton == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast runs after the first five lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the later ids are checked.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = ViewIds.errorBanner;
      ErrorBannerView errorBanner = ViewBindings.findChildViewById(rootView, id);
      if (errorBanner == null) {
        break missingId;
      }

      id = ViewIds.firstGuideline;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = ViewIds.secondGuideline;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      id = ViewIds.warningBanner;
      View warningBanner = ViewBindings.findChildViewById(rootView, id);
      if (warningBanner == null) {
        break missingId;
      }
      // Runs only after the include itself was found. An exception from the nested bind is not
      // caught here.
      ItemWarningBannerBinding binding_warningBanner = ItemWarningBannerBinding.bind(warningBanner);

      id = ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.successBanner;
      SuccessBannerView successBanner = ViewBindings.findChildViewById(rootView, id);
      if (successBanner == null) {
        break missingId;
      }

      id = ViewIds.labelText;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.valueText;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ViewIds.captionText;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // Parameters must follow the constructor's order. rootView and parentLayout receive the same
      // root object.
      return new FragmentWellaNixBinding((ConstraintLayout) rootView, accessDataView, barrier,
          stickyButton, actionButton, contentLayout, parentLayout, errorBanner, firstGuideline,
          secondGuideline, binding_warningBanner, scrollView, successBanner, labelText, valueText,
          captionText);
    }
    // Example: with successBanner absent, id is ViewIds.successBanner at the break. The message
    // then reads the fixed prefix followed by that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
