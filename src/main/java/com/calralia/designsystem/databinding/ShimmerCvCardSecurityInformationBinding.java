/*
 * Binds a shimmer placeholder for a security information card, with a ShimmerFrameLayout as root
 * and an icon, an inner ConstraintLayout, a title and a description below it. inflate loads the
 * layout resource and forwards its root to bind, which finds the four children by id in a fixed
 * order. A missing child ends the lookups at once and is reported by resource name in a
 * NullPointerException. Otherwise the root is cast and all the views go to the private
 * constructor.
 */
package com.calralia.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.resources.IntegerIds;
import app.resources.LayoutIds;

public final class ShimmerCvCardSecurityInformationBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Unlike the banner binding, this layout is a descendant found by id, not the root itself.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView description;

  private ShimmerCvCardSecurityInformationBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull ConstraintLayout layout,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView description) {
    this.rootView = rootView;
    this.icon = icon;
    this.layout = layout;
    this.title = title;
    this.description = description;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerCvCardSecurityInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerCvCardSecurityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(IntegerIds.shimmerCvCardSecurityInformation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerCvCardSecurityInformationBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = LayoutIds.securityInfoIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // findChildViewById skips rootView itself, so the root can never satisfy this id even if it
      // carries it.
      id = LayoutIds.securityInfoLayout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = LayoutIds.securityInfoTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = LayoutIds.securityInfoDescription;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a wrongly typed root that is also
      // missing a child reports the missing id instead of a ClassCastException.
      return new ShimmerCvCardSecurityInformationBinding((ShimmerFrameLayout) rootView, icon,
          layout, title, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
