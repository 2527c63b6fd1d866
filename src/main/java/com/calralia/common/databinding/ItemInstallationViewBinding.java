/*
 * Binds the item_installation_view layout under a ConstraintLayout root. It covers three
 * AccessDataItem rows, a card, two divider includes, two guidelines, a NestedScrollableHost, a
 * page indicator, a RecyclerView for pages, and title and subtitle texts. The divider fields are
 * nested bindings rather than plain views: bind finds each include's root and passes it to
 * ViewDividerBinding.bind. inflate builds the tree and calls bind, which looks up every child in
 * order and throws a NullPointerException naming the first id it cannot find. The finished binding
 * holds only final references.
 */
package com.calralia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.common.io.utils.NestedScrollableHost;
import com.calralia.common.io.views.AccessDataItem;
import com.calralia.designsystem.databinding.ViewDividerBinding;
import com.rd.PageIndicatorView;

import app.res.LayoutIds;
import resources.ViewIds;

public final class ItemInstallationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The three AccessDataItem fields come from the firstItem, secondItem and thirdItem ids. The
   * layout must declare this custom view class at each id, because the typed assignment in bind
   * casts to it.
   */
  @NonNull
  public final AccessDataItem firstItem;

  @NonNull
  public final AccessDataItem secondItem;

  @NonNull
  public final NestedScrollableHost scrollHost;

  @NonNull
  public final AccessDataItem thirdItem;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final CardView cardView;

  /**
   * Holds a nested binding rather than a View. Its root is the view found under the firstDivider
   * id.
   */
  @NonNull
  public final ViewDividerBinding firstDivider;

  @NonNull
  public final ViewDividerBinding secondDivider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * The parameters are grouped as items, card, dividers, guidelines, scroll host, indicator, list
   * and texts, which is not the field order. bind must pass arguments in this order, and
   * same-typed pairs such as the two guidelines or two dividers would still compile if swapped.
   */
  private ItemInstallationViewBinding(@NonNull ConstraintLayout root,
      @NonNull AccessDataItem firstItem, @NonNull AccessDataItem secondItem,
      @NonNull AccessDataItem thirdItem, @NonNull CardView cardView,
      @NonNull ViewDividerBinding firstDivider, @NonNull ViewDividerBinding secondDivider,
      @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
      @NonNull NestedScrollableHost scrollHost, @NonNull PageIndicatorView pageIndicator,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText) {
    this.root = root;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.cardView = cardView;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.scrollHost = scrollHost;
    this.pageIndicator = pageIndicator;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemInstallationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstallationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_installation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstallationViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.firstItem;
      AccessDataItem firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = ViewIds.secondItem;
      AccessDataItem secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = ViewIds.thirdItem;
      AccessDataItem thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      id = ViewIds.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.firstDivider;
      // The include is first found as a plain View, so a missing divider breaks out with its id
      // like any other child. Only after that is it wrapped.
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }
      // Wrapping happens after the null check, so ViewDividerBinding.bind is never called with
      // null from here.
      ViewDividerBinding firstDividerBinding = ViewDividerBinding.bind(firstDivider);

      id = ViewIds.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }
      ViewDividerBinding secondDividerBinding = ViewDividerBinding.bind(secondDivider);

      id = ViewIds.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = ViewIds.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = ViewIds.scrollHost;
      NestedScrollableHost scrollHost = ViewBindings.findChildViewById(rootView, id);
      if (scrollHost == null) {
        break missingId;
      }

      id = ViewIds.pageIndicator;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      // The RecyclerView comes from the pagesRecyclerView id and titleText from
      // installationTitleText, so error messages use those ids rather than the field names.
      id = ViewIds.pagesRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.installationTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The divider arguments are the wrapped bindings,
      // not the raw views found above.
      return new ItemInstallationViewBinding((ConstraintLayout) rootView, firstItem, secondItem,
          thirdItem, cardView, firstDividerBinding, secondDividerBinding, startGuideline,
          endGuideline, scrollHost, pageIndicator, recyclerView, titleText, subtitleText);
    }
    // Any of the thirteen lookups can lead here. For example, if scrollHost is absent the
    // exception names scrollHost, and the page indicator, list and texts are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
