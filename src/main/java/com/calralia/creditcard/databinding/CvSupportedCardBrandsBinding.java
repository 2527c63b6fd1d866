/*
 * Binds a horizontally scrolling strip whose root is a HorizontalScrollView holding one
 * LinearLayout, brandsContainer. bind looks up that container by ID and exposes the root twice: as
 * the private rootView and as the public scrollView, both the same object. If the container is
 * absent, it throws a NullPointerException that names the ID.
 */
package com.calralia.creditcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import resources.ViewIds;

public final class CvSupportedCardBrandsBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout brandsContainer;

  @NonNull
  public final HorizontalScrollView scrollView;

  private CvSupportedCardBrandsBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout brandsContainer, @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.brandsContainer = brandsContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CvSupportedCardBrandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvSupportedCardBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the layout params here; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.cvSupportedCardBrands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvSupportedCardBrandsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.brandsContainer;
      LinearLayout brandsContainer = ViewBindings.findChildViewById(rootView, id);
      if (brandsContainer == null) {
        break missingId;
      }

      // No lookup is needed because the scroll view is the root itself, so this cast fails if the
      // layout's top element is not a HorizontalScrollView.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      return new CvSupportedCardBrandsBinding((HorizontalScrollView) rootView, brandsContainer,
          scrollView);
    }
    // Only brandsContainer can be missing, so id always holds its ID here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
