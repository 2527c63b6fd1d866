/*
 * Binds the activity_select_list layout, a ConstraintLayout root with an app bar, a toolbar, title
 * and hint texts, a search input with search and clear icons, and a RecyclerView with a loading
 * indicator and empty-state text. inflate creates the view tree from the layout and hands it to
 * bind. bind looks up all twelve children by id and stores them in final fields. If any lookup
 * fails, bind stops at that id and throws a NullPointerException naming it. A layout edit that
 * drops or renames one of these views therefore fails at bind time rather than on first use.
 */
package com.calralia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds;
import resources.ViewIds;

public final class ActivitySelectListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatImageView clearIcon;

  /**
   * Filled from the id listLoading, not loading, so a missing-view message for this field names
   * listLoading.
   */
  @NonNull
  public final CalraliaLoading loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final AppCompatAutoCompleteTextView searchInput;

  /**
   * Looked up under listTitleText. Likewise, hintText comes from listHintText and emptyText from
   * empty_text.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final AppCompatTextView hintText;

  /**
   * The parameter order differs from the field order (clearIcon comes before contentLayout here),
   * and bind passes arguments by position. searchIcon and clearIcon share a type, so swapping them
   * would still compile but bind the wrong views.
   */
  private ActivitySelectListBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBar,
      @NonNull AppCompatImageView searchIcon, @NonNull AppCompatImageView clearIcon,
      @NonNull LinearLayout contentLayout, @NonNull CalraliaLoading loading,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout containerLayout,
      @NonNull AppCompatAutoCompleteTextView searchInput, @NonNull AppCompatTextView titleText,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView emptyText,
      @NonNull AppCompatTextView hintText) {
    this.root = root;
    this.appBar = appBar;
    this.searchIcon = searchIcon;
    this.clearIcon = clearIcon;
    this.contentLayout = contentLayout;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.containerLayout = containerLayout;
    this.searchInput = searchInput;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySelectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, which leaves the caller to place
    // getRoot into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attachToRoot stays false.
    // Attachment is done explicitly below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.activity_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. When a break leaves the block, id identifies the first
    // view that was not found, and no binding is built.
    missingId: {
      id = ViewIds.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.searchIcon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = ViewIds.clearIcon;
      AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.listLoading;
      CalraliaLoading loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.containerLayout;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // The ids here mix styles: search_input and empty_text use underscores, while the rest are
      // camelCase. Each must match the layout exactly or bind throws.
      id = ViewIds.search_input;
      AppCompatAutoCompleteTextView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds.listTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.empty_text;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds.listHintText;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // All twelve lookups succeeded. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new ActivitySelectListBinding((ConstraintLayout) rootView, appBar, searchIcon,
          clearIcon, contentLayout, loading, recyclerView, containerLayout, searchInput, titleText,
          toolbar, emptyText, hintText);
    }
    // Reached only through a break. getResourceName gives the readable package:type/entry form of
    // the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
