/*
 * Binds the error banner layout, a CardView root holding two image views and one text view, into
 * final typed fields. inflate creates the view tree and passes its root to bind, which finds each
 * child by ID and throws if any is absent, so a returned binding has no null fields. The success
 * banner binding looks up the same three banner IDs.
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

public final class ViewErrorBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Only bind calls this, and only after all three child lookups have succeeded.
   */
  private ViewErrorBannerBinding(@NonNull CardView rootView, @NonNull AppCompatImageView imageView1,
      @NonNull AppCompatImageView imageView2, @NonNull AppCompatTextView textView) {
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
  public static ViewErrorBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewErrorBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so root is the banner card itself. addView
    // attaches it afterwards, and a true flag with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(LayoutIds.viewErrorBanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewErrorBannerBinding bind(@NonNull View rootView) {
    int id;
    // The first missing ID ends the block with id still naming it, so the message below reports
    // exactly that view. When all three are found, the cast fails with ClassCastException if the
    // root is not a CardView.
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

      return new ViewErrorBannerBinding((CardView) rootView, imageView1, imageView2, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
