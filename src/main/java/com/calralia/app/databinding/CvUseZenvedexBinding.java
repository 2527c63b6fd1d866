/*
 * Holds the views of a card layout: a group, an info banner, a list, a shimmer placeholder and
 * four text views, so callers reach them without repeated id lookups. Both inflate overloads end
 * in bind. bind resolves each child under the root in a fixed order and stops at the first one
 * that is absent. Two of the children are included layouts and come back as their own nested
 * bindings rather than as raw views.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import resources.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for cv_use_zenvedex; the field names do not all match the ids they come from, so check
 * bind before renaming.
 */
public final class CvUseZenvedexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group group;

  /**
   * Built by ItemInfoBannerBinding.bind from the view under info_banner, so a banner that lacks
   * its own required children makes this class's bind fail too.
   */
  @NonNull
  public final ItemInfoBannerBinding infoBanner;

  /**
   * Found under the recycler_view id. bind only locates it and sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerCvUseZenvedexBinding shimmer;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  /**
   * Resolved from the subtitle id.
   */
  @NonNull
  public final AppCompatTextView thirdText;

  /**
   * Resolved from the description id.
   */
  @NonNull
  public final AppCompatTextView fourthText;

  private CvUseZenvedexBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull ItemInfoBannerBinding infoBanner, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerCvUseZenvedexBinding shimmer, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText,
      @NonNull AppCompatTextView fourthText) {
    this.rootView = rootView;
    this.group = group;
    this.infoBanner = infoBanner;
    this.recyclerView = recyclerView;
    this.shimmer = shimmer;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvUseZenvedexBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvUseZenvedexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cvUseZenvedex, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvUseZenvedexBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // Lookups run in this order: group, info_banner, recycler_view, shimmer, first_text,
      // second_text, subtitle, description. If both recycler_view and description are missing, the
      // exception names recycler_view, because the block breaks at the first gap.
      id = ResourceIds.group;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ResourceIds.info_banner;
      View infoBanner = ViewBindings.findChildViewById(rootView, id);
      if (infoBanner == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a fault inside the banner is
      // reported ahead of any later missing view in this layout.
      ItemInfoBannerBinding binding_infoBanner = ItemInfoBannerBinding.bind(infoBanner);

      id = ResourceIds.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // The shimmer id here is the same name that CvTitleDescBinding uses. Each lookup is scoped
      // to its own rootView, so the two layouts do not interfere.
      ShimmerCvUseZenvedexBinding binding_shimmer = ShimmerCvUseZenvedexBinding.bind(shimmer);

      id = ResourceIds.first_text;
      AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ResourceIds.second_text;
      AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      AppCompatTextView thirdText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = ResourceIds.description;
      AppCompatTextView fourthText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // rootView is cast here, so a root that is not a ConstraintLayout gets through every lookup
      // and only then fails with ClassCastException.
      return new CvUseZenvedexBinding((ConstraintLayout) rootView, group, binding_infoBanner,
          recyclerView, binding_shimmer, firstText, secondText, thirdText, fourthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
