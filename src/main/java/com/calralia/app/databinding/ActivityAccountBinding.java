/*
 * Gives typed, final references to the views of the activity_account layout, so callers use fields
 * instead of looking each view up by id. A binding comes either from inflate, which inflates the
 * layout and passes its root to bind, or from bind on a view that is already inflated. bind looks
 * up every required view below the root in a fixed order and builds the binding only when all of
 * them are found. Otherwise it throws and names the first missing id.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.calralia.common.io.views.StickyButton;
import com.calralia.designsystem.inputviews.CalraliaTextfield;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.google.android.material.appbar.AppBarLayout;

import resources.ViewIds;
import app.res.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind calls the private constructor, and only after every lookup has succeeded, so each
 * public field is non-null and fixed for the life of the binding.
 */
public final class ActivityAccountBinding implements ViewBinding {
  /**
   * The view given to bind, cast to CoordinatorLayout; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final CalraliaLoading loading;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final StickyButton stickyButton;

  @NonNull
  public final AppCompatCheckBox checkBox;

  /**
   * The same object as root, because bind casts rootView instead of looking this view up by id.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CalraliaTextfield firstTextfield;

  @NonNull
  public final CalraliaTextfield secondTextfield;

  @NonNull
  public final CalraliaTextfield thirdTextfield;

  @NonNull
  public final CalraliaTextfield fourthTextfield;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  /**
   * Only stores its arguments; all null checks happen in bind before this is called.
   */
  private ActivityAccountBinding(@NonNull CoordinatorLayout rootView, @NonNull CalraliaLoading loading,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatButton button,
      @NonNull StickyButton stickyButton, @NonNull AppCompatCheckBox checkBox,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ComposeView composeView,
      @NonNull CalraliaTextfield firstTextfield, @NonNull CalraliaTextfield secondTextfield,
      @NonNull CalraliaTextfield thirdTextfield, @NonNull CalraliaTextfield fourthTextfield,
      @NonNull AppCompatTextView headerText, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView footerText, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull TextView thirdLabel) {
    this.root = rootView;
    this.loading = loading;
    this.appBarLayout = appBarLayout;
    this.button = button;
    this.stickyButton = stickyButton;
    this.checkBox = checkBox;
    this.coordinatorLayout = coordinatorLayout;
    this.composeView = composeView;
    this.firstTextfield = firstTextfield;
    this.secondTextfield = secondTextfield;
    this.thirdTextfield = thirdTextfield;
    this.fourthTextfield = fourthTextfield;
    this.headerText = headerText;
    this.toolbar = toolbar;
    this.footerText = footerText;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a parent and is not attached
   * to anything.
   */
  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root, which bind needs,
    // rather than parent. parent is still passed so it can supply layout params, and attaching is
    // done separately below.
    View root = inflater.inflate(LayoutIds.activity_account, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout, or the casts below throw ClassCastException.
   * findChildViewById searches the subtrees of rootView's children, so rootView itself never
   * matches an id.
   */
  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out and is reported by id.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // came back null. The return inside this block is the only way to skip the throw below.
    missingId: {
      id = ViewIds.loading;
      CalraliaLoading loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Example: if loading is found but nothing has the app_bar_layout id, the break leaves id
      // equal to ViewIds.app_bar_layout, and the message names that resource.
      id = ViewIds.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.sticky_button;
      StickyButton stickyButton = ViewBindings.findChildViewById(rootView, id);
      if (stickyButton == null) {
        break missingId;
      }

      id = ViewIds.check_box;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // No lookup is needed here and none can fail; this reference and root are the same view.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = ViewIds.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ViewIds.first_textfield;
      CalraliaTextfield firstTextfield = ViewBindings.findChildViewById(rootView, id);
      if (firstTextfield == null) {
        break missingId;
      }

      id = ViewIds.second_textfield;
      CalraliaTextfield secondTextfield = ViewBindings.findChildViewById(rootView, id);
      if (secondTextfield == null) {
        break missingId;
      }

      id = ViewIds.third_textfield;
      CalraliaTextfield thirdTextfield = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextfield == null) {
        break missingId;
      }

      id = ViewIds.fourth_textfield;
      CalraliaTextfield fourthTextfield = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextfield == null) {
        break missingId;
      }

      id = ViewIds.header_text;
      AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.footer_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ViewIds.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ViewIds.third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      // Reached only when every lookup has returned a view, so no argument is null.
      return new ActivityAccountBinding((CoordinatorLayout) rootView, loading, appBarLayout, button,
          stickyButton, checkBox, coordinatorLayout, composeView, firstTextfield, secondTextfield,
          thirdTextfield, fourthTextfield, headerText, toolbar, footerText, firstLabel,
          secondLabel, thirdLabel);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. If
    // these resources don't know the id, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers are not made to
    // catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
