/*
 * Binds the success banner layout, a CardView root with two image views and one text view, into
 * final typed fields. It follows the same inflate-then-bind path as the error banner binding and
 * looks up the same three banner IDs. Either binding's bind therefore accepts any CardView root
 * that carries those IDs; the two differ only in the layout each inflate uses.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.ViewIds;
import app.res.LayoutIds;

public final class ViewSuccessBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Only bind calls this, after all three lookups returned non-null views.
   */
  private ViewSuccessBannerBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView imageView1, @NonNull AppCompatImageView imageView2,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuccessBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuccessBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the banner CardView itself. With attachToParent
    // true, addView attaches it and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.viewSuccessBanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuccessBannerBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id on that view's ID, so the thrown message names it
    // and later IDs are skipped. A complete set reaches the constructor call, whose cast requires
    // a CardView root.
    missingId: {
      id = ViewIds.bannerImageView1;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = ViewIds.bannerImageView2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = ViewIds.bannerTextView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ViewSuccessBannerBinding((CardView) rootView, imageView1, imageView2, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
