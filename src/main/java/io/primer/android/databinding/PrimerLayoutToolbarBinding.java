/*
 * Binds a toolbar layout that is inflated directly into a caller's ViewGroup, exposing three
 * ImageViews and a title TextView. inflate adds the layout's views to parent and binds parent
 * itself, so getRoot returns the caller's container. bind checks the four ids in a fixed order. It
 * returns a binding only when all four are found, and otherwise throws a NullPointerException
 * naming the id it failed on.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.calvania.calralia.R;

public final class PrimerLayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView titleView;

  private PrimerLayoutToolbarBinding(@NonNull View rootView, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimerLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the views are inflated into it and it becomes the binding's
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, two-argument inflate attaches the views to parent right away.
    inflater.inflate(R.layout.primer_layout_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static PrimerLayoutToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run image_view1, image_view2, image_view3, then title_view. Because id is updated
      // before each lookup, a failure reports the view that was just searched for.
      id = R.id.image_view1;
      ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView1 != null) {
        id = R.id.image_view2;
        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView2 != null) {
          id = R.id.image_view3;
          ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
          if (imageView3 != null) {
            id = R.id.title_view;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
              // The root is kept as a plain View, so any container holding the four children can
              // be bound.
              return new PrimerLayoutToolbarBinding((View) rootView, imageView1, imageView2, imageView3, titleView);
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
