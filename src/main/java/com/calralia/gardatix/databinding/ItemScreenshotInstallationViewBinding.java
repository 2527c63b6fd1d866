/*
 * Gives typed, final access to the item_screenshot_installation_view layout. It holds three
 * included accessing-data items, a links LinearLayout, two included dividers, two guidelines and
 * two text views. bind finds each child by ID in a fixed order and wraps each included view in its
 * own binding. It then casts the root to ConstraintLayout and builds the instance. A missing
 * child, whether here or inside an included layout, stops binding with a NullPointerException.
 */
package com.calralia.gardatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.calralia.designsystem.databinding.ViewDividerBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ItemScreenshotInstallationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Three separate instances of the same item_accessing_data layout, told apart by their IDs,
   * screenshotFirstItem, screenshotSecondItem and screenshotThirdItem, and each with its own set
   * of child views.
   */
  @NonNull
  public final ItemAccessingDataBinding firstItem;

  @NonNull
  public final ItemAccessingDataBinding secondItem;

  @NonNull
  public final ItemAccessingDataBinding thirdItem;

  @NonNull
  public final LinearLayout linksContainer;

  /**
   * Bindings for the two included divider layouts, built from the views found under
   * screenshotFirstDivider and screenshotSecondDivider.
   */
  @NonNull
  public final ViewDividerBinding firstDivider;

  @NonNull
  public final ViewDividerBinding secondDivider;

  /**
   * The field names differ from the IDs: firstGuideline is found under ViewIds.startGuideline and
   * secondGuideline under ViewIds.endGuideline, the same IDs FragmentQrInstallBinding uses within
   * its own tree.
   */
  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatTextView hintText;

  /**
   * Private so that only bind creates instances, and only after every lookup and nested bind has
   * succeeded.
   */
  private ItemScreenshotInstallationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemAccessingDataBinding firstItem, @NonNull ItemAccessingDataBinding secondItem,
      @NonNull ItemAccessingDataBinding thirdItem, @NonNull LinearLayout linksContainer,
      @NonNull ViewDividerBinding firstDivider, @NonNull ViewDividerBinding secondDivider,
      @NonNull Guideline firstGuideline, @NonNull Guideline secondGuideline,
      @NonNull AppCompatTextView captionText, @NonNull AppCompatTextView hintText) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.linksContainer = linksContainer;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.captionText = captionText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScreenshotInstallationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScreenshotInstallationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout params. The addView below
    // attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_screenshot_installation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScreenshotInstallationViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the throw below can name the view that ended the
    // block.
    int id;
    // Any null lookup breaks out of this labeled block. For example, if screenshotLinksContainer
    // is missing, the three items are found and bound first, and then the message names the
    // container's ID.
    missingId: {
      id = ViewIds.screenshotFirstItem;
      // Here the view is only checked for presence. Its own children are then checked by
      // ItemAccessingDataBinding.bind.
      View firstItemView = ViewBindings.findChildViewById(rootView, id);
      if (firstItemView == null) {
        break missingId;
      }
      // If a child inside this item is missing, that bind throws with its own message, and the
      // outer id is never reported.
      ItemAccessingDataBinding firstItem = ItemAccessingDataBinding.bind(firstItemView);

      id = ViewIds.screenshotSecondItem;
      View secondItemView = ViewBindings.findChildViewById(rootView, id);
      if (secondItemView == null) {
        break missingId;
      }
      ItemAccessingDataBinding secondItem = ItemAccessingDataBinding.bind(secondItemView);

      id = ViewIds.screenshotThirdItem;
      View thirdItemView = ViewBindings.findChildViewById(rootView, id);
      if (thirdItemView == null) {
        break missingId;
      }
      ItemAccessingDataBinding thirdItem = ItemAccessingDataBinding.bind(thirdItemView);

      id = ViewIds.screenshotLinksContainer;
      LinearLayout linksContainer = ViewBindings.findChildViewById(rootView, id);
      if (linksContainer == null) {
        break missingId;
      }

      id = ViewIds.screenshotFirstDivider;
      View firstDividerView = ViewBindings.findChildViewById(rootView, id);
      if (firstDividerView == null) {
        break missingId;
      }
      // Each divider view is wrapped in its own binding as soon as it is found, before the next
      // lookup runs.
      ViewDividerBinding firstDivider = ViewDividerBinding.bind(firstDividerView);

      id = ViewIds.screenshotSecondDivider;
      View secondDividerView = ViewBindings.findChildViewById(rootView, id);
      if (secondDividerView == null) {
        break missingId;
      }
      ViewDividerBinding secondDivider = ViewDividerBinding.bind(secondDividerView);

      id = ViewIds.startGuideline;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = ViewIds.endGuideline;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      id = ViewIds.screenshotCaptionText;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ViewIds.screenshotHintText;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root is cast only at this point, after all ten children are resolved, so a root of the
      // wrong class fails here with ClassCastException.
      return new ItemScreenshotInstallationViewBinding((ConstraintLayout) rootView, firstItem,
          secondItem, thirdItem, linksContainer, firstDivider, secondDivider, firstGuideline,
          secondGuideline, captionText, hintText);
    }
    // Reached only through a break, and turns the failing numeric ID into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
