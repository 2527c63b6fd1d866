/*
 * Binds the unselected payment-category row. The root FrameLayout serves as contentFrame, and
 * inside it the category_view subtree is wrapped in its own nested binding. inflate creates the
 * row and forwards it to bind. bind throws a NullPointerException naming category_view if that
 * view is absent.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvania.calralia.R;

public final class PrimerItemKlarnaUnselectedPaymentCategoryBinding implements ViewBinding {
  private final @NonNull FrameLayout rootView;

  @NonNull
  public final PrimerKlarnaPaymentCategoryBinding categoryBinding;

  /**
   * The same object as rootView; the frame is the row root itself, unlike the selected row, where
   * the content frame is a child.
   */
  @NonNull
  public final FrameLayout contentFrame;

  private PrimerItemKlarnaUnselectedPaymentCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull PrimerKlarnaPaymentCategoryBinding categoryBinding,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.categoryBinding = categoryBinding;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimerItemKlarnaUnselectedPaymentCategoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimerItemKlarnaUnselectedPaymentCategoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; the row is attached only on request.
    View root = inflater.inflate(R.layout.primer_item_klarna_unselected_payment_category, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimerItemKlarnaUnselectedPaymentCategoryBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // category_view is the only ID looked up, so it is the only name the error can report.
      id = R.id.category_view;
      View categoryView = ViewBindings.findChildViewById(rootView, id);
      if (categoryView == null) {
        break missingId;
      }
      PrimerKlarnaPaymentCategoryBinding categoryBinding = PrimerKlarnaPaymentCategoryBinding.bind(categoryView);

      // A root that is not a FrameLayout throws ClassCastException here, after the nested binding
      // has already been built.
      FrameLayout contentFrame = (FrameLayout) rootView;

      return new PrimerItemKlarnaUnselectedPaymentCategoryBinding((FrameLayout) rootView,
          categoryBinding, contentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
