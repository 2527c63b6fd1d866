/*
 * Gives typed access to the activity_web layout: a CoordinatorLayout root, a loading view and a
 * WebView. inflate creates the layout and bind collects the references, throwing with the name of
 * the first id it cannot find.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.calvania.calralia.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CalraliaLoading calraliaProgressBar;

  /**
   * The same object as the root: bind assigns the root itself instead of looking up a child.
   */
  @NonNull
  public final CoordinatorLayout layout;

  @NonNull
  public final WebView webView;

  private ActivityWebBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CalraliaLoading calraliaProgressBar, @NonNull CoordinatorLayout layout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.calraliaProgressBar = calraliaProgressBar;
    this.layout = layout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Only two ids are searched, the progress bar first and the web view second. The layout field
    // cannot be missing because it comes from a cast.
    missingId: {
      id = R.id.calralia_progress_bar;
      CalraliaLoading calraliaProgressBar = (CalraliaLoading) ViewBindings.findChildViewById(rootView, id);
      if (calraliaProgressBar == null) {
        break missingId;
      }

      CoordinatorLayout layout = (CoordinatorLayout) rootView;

      // The id is web_view here, so a rename in the layout must be matched in this lookup.
      id = R.id.web_view;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebBinding((CoordinatorLayout) rootView, calraliaProgressBar, layout,
          webView);
    }
    // id holds whichever of the two lookups returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
