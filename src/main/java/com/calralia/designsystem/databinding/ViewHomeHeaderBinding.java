/*
 * Binds the home header layout, a ConstraintLayout root holding a badge, a RelativeLayout
 * container and three text views for detail, subtitle and title. inflate loads the layout resource
 * and forwards the root to bind, which resolves the five children by id in a fixed order. Any miss
 * aborts the remaining lookups and throws a NullPointerException carrying the resource name of
 * that id. The root is cast and the binding built only after all five are found.
 */
package com.calralia.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.IntegerIds;
import app.resources.LayoutIds;

public final class ViewHomeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView badge;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView detail;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private ViewHomeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView badge, @NonNull RelativeLayout container,
      @NonNull AppCompatTextView detail, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.container = container;
    this.detail = detail;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so with attachToParent true a null parent is not
    // allowed.
    View root = inflater.inflate(IntegerIds.viewHomeHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeHeaderBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookups run badge, container, detail, subtitle, title; if both the badge and the title
      // are missing, the message names only the badge id.
      id = LayoutIds.headerBadge;
      AppCompatTextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = LayoutIds.headerContainer;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = LayoutIds.headerDetail;
      AppCompatTextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = LayoutIds.headerSubtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = LayoutIds.headerTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds; a root of another type then throws
      // ClassCastException.
      return new ViewHomeHeaderBinding((ConstraintLayout) rootView, badge, container, detail,
          subtitle, title);
    }
    // getResourceName turns the saved id into a readable name, so the message shows the missing
    // view's resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
