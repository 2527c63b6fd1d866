/*
 * Binds the views of a regional-country screen layout into typed, non-null fields. The inflate
 * overloads inflate the layout and hand its root to bind. bind looks up eleven child views by id
 * in a fixed order, then either builds the binding or throws, naming the first id it could not
 * find. The root must be a RelativeLayout because bind casts it, and the fields are set once in
 * the private constructor, so a binding stays tied to the view tree it was built from.
 */
package com.calralia.supportedcountry.databinding;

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
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import resources.ViewIds;
import app.res.LayoutIds;

public final class FragmentShowRegionalCountryBinding implements ViewBinding {
  /**
   * Root view passed to bind, returned by getRoot with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final AppCompatAutoCompleteTextView searchInput;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  private FragmentShowRegionalCountryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView searchIcon, @NonNull LinearLayout listContainer,
      @NonNull RelativeLayout contentContainer, @NonNull ComposeView composeView,
      @NonNull AppCompatAutoCompleteTextView searchInput, @NonNull AppCompatTextView titleText,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView emptyText,
      @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.searchIcon = searchIcon;
    this.listContainer = listContainer;
    this.contentContainer = contentContainer;
    this.composeView = composeView;
    this.searchInput = searchInput;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowRegionalCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowRegionalCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so parent only supplies layout params and
    // the addView below does the attaching. When attachToParent is true, parent must therefore be
    // non-null.
    View root = inflater.inflate(LayoutIds.fragmentShowRegionalCountry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths bind the root after any attach, so they go through the same id checks.
    return bind(root);
  }

  @NonNull
  public static FragmentShowRegionalCountryBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it identifies the view that was
    // missing.
    int id;
    // Each lookup breaks out of this labeled block on null, so reaching the return means all
    // eleven views were found. For example, if appBar is found but backButton is not, the break
    // leaves id equal to ViewIds.backButton, and searchIcon onward are never looked up.
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.searchIcon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = ViewIds.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = ViewIds.contentContainer;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ViewIds.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ViewIds.searchInput;
      AppCompatAutoCompleteTextView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.emptyText;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentShowRegionalCountryBinding((RelativeLayout) rootView, appBar, backButton,
          searchIcon, listContainer, contentContainer, composeView, searchInput, titleText, toolbar,
          emptyText, subtitleText);
    }
    // Runs only after a break, turning the missing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
