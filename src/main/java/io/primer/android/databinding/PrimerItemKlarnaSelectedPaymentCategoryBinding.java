/*
 * Binds the selected payment-category row. Inside a ConstraintLayout root it finds a Barrier, an
 * icon, a content frame and a nested category view. The nested view gets its own binding through
 * that binding's bind, and the root itself is also exposed as containerLayout. inflate creates the
 * row and passes it to bind, which throws a NullPointerException naming the first of the four IDs
 * it cannot find.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvania.calralia.R;

public final class PrimerItemKlarnaSelectedPaymentCategoryBinding implements ViewBinding {
  private final @NonNull ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * A binding, not a view: it wraps the subtree found under category_view, and is built only after
   * that view is located.
   */
  @NonNull
  public final PrimerKlarnaPaymentCategoryBinding categoryBinding;

  /**
   * The same object as rootView; no separate view exists under this name.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView iconImage;

  private PrimerItemKlarnaSelectedPaymentCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull PrimerKlarnaPaymentCategoryBinding categoryBinding,
      @NonNull ConstraintLayout containerLayout, @NonNull FrameLayout contentFrame,
      @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.categoryBinding = categoryBinding;
    this.containerLayout = containerLayout;
    this.contentFrame = contentFrame;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimerItemKlarnaSelectedPaymentCategoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimerItemKlarnaSelectedPaymentCategoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attaching is optional.
    View root = inflater.inflate(R.layout.primer_item_klarna_selected_payment_category, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimerItemKlarnaSelectedPaymentCategoryBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // IDs barrier_2, icon_image_3 and content_frame_2 fill barrier, iconImage and contentFrame;
      // the suffixes do not appear in the field names.
      id = R.id.barrier_2;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.icon_image_3;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.content_frame_2;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.category_view;
      View categoryView = ViewBindings.findChildViewById(rootView, id);
      if (categoryView == null) {
        break missingId;
      }
      // The nested bind runs only once category_view is known to exist. Any failure inside it
      // comes from that call, not from the labeled block here.
      PrimerKlarnaPaymentCategoryBinding categoryBinding = PrimerKlarnaPaymentCategoryBinding.bind(categoryView);

      // No lookup is needed because the container is the root, so the cast below and this one
      // refer to the same view.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new PrimerItemKlarnaSelectedPaymentCategoryBinding((ConstraintLayout) rootView,
          barrier, categoryBinding, containerLayout, contentFrame, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
