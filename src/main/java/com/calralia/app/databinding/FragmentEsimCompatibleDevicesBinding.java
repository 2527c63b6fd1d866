/*
 * Binds the eSIM-compatible-devices layout, a RelativeLayout root holding a web view and an
 * included loading layout. Both inflate overloads hand the inflated root to bind, which resolves
 * both children and throws naming the first id it cannot find.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calralia.designsystem.databinding.PbCalraliaLoadingBinding;

import app.res.LayoutIds;
import resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentEsimCompatibleDevicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding of the included layout, not a plain view; bind wraps the view found
   * under the loadingLayout id.
   */
  @NonNull
  public final PbCalraliaLoadingBinding loadingIndicator;

  @NonNull
  public final WebView webView;

  private FragmentEsimCompatibleDevicesBinding(@NonNull RelativeLayout rootView,
      @NonNull PbCalraliaLoadingBinding loadingIndicator, @NonNull WebView webView) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEsimCompatibleDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEsimCompatibleDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_esim_compatible_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEsimCompatibleDevicesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.loadingLayout;
      View loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }
      // The included layout's view is null-checked first and only then handed to
      // PbCalraliaLoadingBinding.bind, so a missing include is reported under loadingLayout before
      // that nested bind runs.
      PbCalraliaLoadingBinding binding_loadingIndicator = PbCalraliaLoadingBinding.bind(loadingIndicator);

      id = ViewIds.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentEsimCompatibleDevicesBinding((RelativeLayout) rootView,
          binding_loadingIndicator, webView);
    }
    // E.g. if only the web view is missing, id is webView here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
