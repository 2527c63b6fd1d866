/*
 * Binds the views of the fragment web layout to typed fields, under a ConstraintLayout root with
 * fragment-specific WebNavigation ids for the text view, toolbar and web view. inflate builds
 * WebLayouts.fragmentWeb and calls bind. bind returns a binding only when all five children are
 * found, and otherwise throws naming the first missing id.
 */
package com.calralia.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import webview.WebLayouts;
import webview.WebNavigation;

public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalraliaLoading loading;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  private FragmentWebBinding(@NonNull ConstraintLayout rootView, @NonNull CalraliaLoading loading,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatTextView textView,
      @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.loading = loading;
    this.appBarLayout = appBarLayout;
    this.textView = textView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off so the returned view is the layout root. If attachToParent is true,
    // the root is then added to parent, which must not be null.
    View root = inflater.inflate(WebLayouts.fragmentWeb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path reports the id that came back null.
    int id;
    missingId: {
      // Lookups run in field order; the first absent view ends the block, so later ids are never
      // searched.
      id = WebNavigation.loading;
      CalraliaLoading loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = WebNavigation.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = WebNavigation.fragmentTextView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = WebNavigation.fragmentToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = WebNavigation.fragmentWebView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast here without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException after all children were found.
      return new FragmentWebBinding((ConstraintLayout) rootView, loading, appBarLayout, textView,
          toolbar, webView);
    }
    // getResourceName turns the numeric id into its resource name for the message, and the error
    // is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
