/*
 * Binds the manual install layout, whose root must be a ConstraintLayout, to typed, non-null
 * fields. Five included sub-layouts are wrapped in their own binding classes rather than exposed
 * as plain views. The inflate overloads create the view tree and pass the root to bind. bind
 * resolves each child in a fixed order, reuses the root as rootContainer, and builds the binding
 * only when every lookup succeeds. The first missing id ends the lookups and is reported by
 * resource name in a NullPointerException.
 */
package com.calralia.gardatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.calralia.common.io.views.AccessDataView;
import com.calralia.designsystem.databinding.ViewDividerBinding;
import com.calralia.gardatix.presentation.v1.components.ErrorBannerView;
import com.calralia.gardatix.presentation.v1.components.SuccessBannerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FragmentManualInstallBinding implements ViewBinding {
  /**
   * Same object as rootContainer, since bind casts the root for both; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccessDataView accessDataView;

  /**
   * The barrier and the two guidelines are layout helpers that ConstraintLayout keeps as child
   * views, which is why they are found by id like any widget and must exist in the layout.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * firstAccessData and secondAccessData both use ItemAccessingDataBinding. Each is bound from a
   * different include root, so their inner fields refer to separate views.
   */
  @NonNull
  public final ItemAccessingDataBinding firstAccessData;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ItemAccessingDataBinding secondAccessData;

  @NonNull
  public final CardView card;

  /**
   * The two dividers are likewise two bindings of one included divider layout, told apart only by
   * the include ids they were found under.
   */
  @NonNull
  public final ViewDividerBinding firstDivider;

  @NonNull
  public final ViewDividerBinding secondDivider;

  @NonNull
  public final ErrorBannerView errorBanner;

  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final ItemWarningBannerBinding warningBanner;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SuccessBannerView successBanner;

  /**
   * Filled from the view whose id is labelText.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Filled from the view whose id is captionText.
   */
  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Filled from the view whose id is descriptionText. It is typed as a plain TextView, unlike the
   * two AppCompatTextView fields above.
   */
  @NonNull
  public final TextView captionText;

  /**
   * Reached only from bind after every lookup and nested bind has completed, so all twenty fields
   * are non-null.
   */
  private FragmentManualInstallBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccessDataView accessDataView, @NonNull Barrier barrier,
      @NonNull AppCompatButton actionButton, @NonNull ConstraintLayout contentLayout,
      @NonNull ItemAccessingDataBinding firstAccessData,
      @NonNull ConstraintLayout rootContainer,
      @NonNull ItemAccessingDataBinding secondAccessData, @NonNull CardView card,
      @NonNull ViewDividerBinding firstDivider, @NonNull ViewDividerBinding secondDivider,
      @NonNull ErrorBannerView errorBanner, @NonNull Guideline firstGuideline,
      @NonNull Guideline secondGuideline, @NonNull ItemWarningBannerBinding warningBanner,
      @NonNull NestedScrollView scrollView, @NonNull SuccessBannerView successBanner,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull TextView captionText) {
    this.rootView = rootView;
    this.accessDataView = accessDataView;
    this.barrier = barrier;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.firstAccessData = firstAccessData;
    this.rootContainer = rootContainer;
    this.secondAccessData = secondAccessData;
    this.card = card;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.errorBanner = errorBanner;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.warningBanner = warningBanner;
    this.scrollView = scrollView;
    this.successBanner = successBanner;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualInstallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller must place getRoot() in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root; a given parent still provides
    // its layout params.
    View root = inflater.inflate(LayoutIds.fragmentManualInstall, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly. The root is attached before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualInstallBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order, and id always holds the id of the view currently being sought,
      // so the error names the first absent view in this sequence.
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

      id = ViewIds.firstAccessData;
      View firstAccessData = ViewBindings.findChildViewById(rootView, id);
      if (firstAccessData == null) {
        break missingId;
      }
      // The include is found by id first, and a null result breaks out like any other view. Only
      // then is the nested binding built. Any exception from ItemAccessingDataBinding.bind leaves
      // this method uncaught.
      ItemAccessingDataBinding binding_firstAccessData = ItemAccessingDataBinding.bind(firstAccessData);

      // The cast happens partway through the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, once the views before it have been found, instead of reaching the
      // missing-view message.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = ViewIds.secondAccessData;
      View secondAccessData = ViewBindings.findChildViewById(rootView, id);
      if (secondAccessData == null) {
        break missingId;
      }
      ItemAccessingDataBinding binding_secondAccessData = ItemAccessingDataBinding.bind(secondAccessData);

      id = ViewIds.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }
      // Each divider include is checked for null and then bound on its own. If the second is
      // absent, the message names secondDivider even though the first was already bound.
      ViewDividerBinding binding_firstDivider = ViewDividerBinding.bind(firstDivider);

      id = ViewIds.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }
      ViewDividerBinding binding_secondDivider = ViewDividerBinding.bind(secondDivider);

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
      // The warning banner is another included layout wrapped in its own binding, not a view type
      // used directly.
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

      // Example: if no view has the labelText id, id holds ViewIds.labelText at the break. The
      // message then names labelText, even though the field it would fill is titleText.
      id = ViewIds.labelText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.captionText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.descriptionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Both rootView and
      // rootContainer get the same root object.
      return new FragmentManualInstallBinding((ConstraintLayout) rootView, accessDataView, barrier,
          actionButton, contentLayout, binding_firstAccessData, rootContainer,
          binding_secondAccessData, card, binding_firstDivider, binding_secondDivider, errorBanner,
          firstGuideline, secondGuideline, binding_warningBanner, scrollView, successBanner,
          titleText, subtitleText, captionText);
    }
    // Reached only by a break. getResourceName turns the stored numeric id into its
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
