/*
 * Gives typed access to the five child views of the activity_terms_and_conditions layout under a
 * ConstraintLayout root. inflate creates the layout and passes it to bind. bind looks each child
 * up by id and either returns a complete binding or throws, naming the first id it could not find.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.google.android.material.appbar.AppBarLayout;
import com.calvania.calralia.R;

public final class ActivityTermsAndConditionsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the ConstraintLayout that bind casts the
   * root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalraliaLoading calraliaProgressBar;

  @NonNull
  public final AppBarLayout appbarCommon;

  @NonNull
  public final AppCompatTextView textTitleCommon;

  @NonNull
  public final Toolbar toolbarCommon;

  @NonNull
  public final WebView webView;

  private ActivityTermsAndConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalraliaLoading calraliaProgressBar, @NonNull AppBarLayout appbarCommon,
      @NonNull AppCompatTextView textTitleCommon, @NonNull Toolbar toolbarCommon,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.calraliaProgressBar = calraliaProgressBar;
    this.appbarCommon = appbarCommon;
    this.textTitleCommon = textTitleCommon;
    this.toolbarCommon = toolbarCommon;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and the root is added by hand afterwards. A given
    // parent still supplies layout params, but attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsAndConditionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block runs the lookups in order, and any null breaks out to the throw with id
    // still set to the failed lookup. For example, if toolbar_common is absent, the first three
    // lookups succeed, id holds toolbar_common, and webView is never searched.
    missingId: {
      id = R.id.calralia_progress_bar;
      CalraliaLoading calraliaProgressBar = (CalraliaLoading) ViewBindings.findChildViewById(rootView, id);
      if (calraliaProgressBar == null) {
        break missingId;
      }

      id = R.id.appbar_common;
      AppBarLayout appbarCommon = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbarCommon == null) {
        break missingId;
      }

      id = R.id.text_title_common;
      AppCompatTextView textTitleCommon = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitleCommon == null) {
        break missingId;
      }

      id = R.id.toolbar_common;
      Toolbar toolbarCommon = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarCommon == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all five views were found. The root cast fails with ClassCastException
      // if the view passed in is not a ConstraintLayout.
      return new ActivityTermsAndConditionsBinding((ConstraintLayout) rootView, calraliaProgressBar,
          appbarCommon, textTitleCommon, toolbarCommon, webView);
    }
    // The numeric id is turned into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
