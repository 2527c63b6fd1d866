/*
 * Turns the layoutSkeletonZenvedex layout into references to an icon, three text views and two
 * plain views, with a LinearLayout as the root. inflate builds the tree and calls bind. bind
 * checks the six children in order and builds the binding only if all are found, otherwise it
 * throws naming the first absent id.
 */
package com.calralia.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.LayoutIds;
import resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Represents the view binding for <code>layout_skeleton_zenvedex</code>.
 */
public final class LayoutSkeletonZenvedexBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to LinearLayout in bind and returned by getRoot.
   */
  private final LinearLayout root;

  public final AppCompatImageView icon;

  public final AppCompatTextView textOne;

  public final AppCompatTextView textTwo;

  public final AppCompatTextView textThree;

  /**
   * viewOne and viewTwo are typed as plain View, bound to skeletonViewOne and skeletonViewTwo.
   */
  public final View viewOne;

  public final View viewTwo;

  private LayoutSkeletonZenvedexBinding(LinearLayout root, AppCompatImageView icon,
      AppCompatTextView textOne, AppCompatTextView textTwo,
      AppCompatTextView textThree, View viewOne, View viewTwo) {
    this.root = root;
    this.icon = icon;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static LayoutSkeletonZenvedexBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutSkeletonZenvedexBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout root itself; the optional attach below needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.layoutSkeletonZenvedex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up skeletonIcon, the three skeletonText ids and then the two skeletonView ids. Any null
   * stops the chain at that point.
   */
  public static LayoutSkeletonZenvedexBinding bind(View rootView) {
    int id = ViewIds.skeletonIcon;
    AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon != null) {
    id = ViewIds.skeletonTextOne;
    AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
    if (textOne != null) {
    id = ViewIds.skeletonTextTwo;
    AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, id);
    if (textTwo != null) {
    id = ViewIds.skeletonTextThree;
    AppCompatTextView textThree = ViewBindings.findChildViewById(rootView, id);
    if (textThree != null) {
    id = ViewIds.skeletonViewOne;
    View viewOne = ViewBindings.findChildViewById(rootView, id);
    if (viewOne != null) {
    id = ViewIds.skeletonViewTwo;
    View viewTwo = ViewBindings.findChildViewById(rootView, id);
    if (viewTwo != null) {
    // Throws ClassCastException if rootView is not a LinearLayout, even after all children were
    // found.
    return new LayoutSkeletonZenvedexBinding((LinearLayout) rootView, icon, textOne, textTwo,
        textThree, viewOne, viewTwo);
    }
    }
    }
    }
    }
    }
    // id still holds the constant that failed. If skeletonTextTwo and skeletonViewOne are both
    // missing, only skeletonTextTwo is named, since it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
