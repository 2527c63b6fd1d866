/*
 * Binds the shimmer payment-detail layout to typed fields. The layout has a ConstraintLayout root
 * that holds an included divider and a text view. inflate inflates the layout and hands the root
 * to bind, which looks up both children by ID and throws if either is absent.
 */
package com.calralia.orders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.designsystem.databinding.ViewDividerBinding;
import com.calvania.calralia.R;

public final class ShimmerPaymentDetailBinding implements ViewBinding {
    public final ViewDividerBinding dividerBinding;
    public final AppCompatTextView paymentDetailText;
    /**
     * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so that view must
     * be the layout's root.
     */
    private final ConstraintLayout rootView;

    private ShimmerPaymentDetailBinding(ConstraintLayout constraintLayout, ViewDividerBinding viewDividerBinding, AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.dividerBinding = viewDividerBinding;
        this.paymentDetailText = appCompatTextView;
    }

    /**
     * Looks up the divider first, then the text. The resource name of the first missing ID goes
     * into the exception message.
     */
    public static ShimmerPaymentDetailBinding bind(View view) {
        int id = R.id.divider;
        View findChildViewById = ViewBindings.findChildViewById(view, id);
        if (findChildViewById != null) {
            ViewDividerBinding bind = ViewDividerBinding.bind(findChildViewById);
            int textId = R.id.payment_detail_text;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, textId);
            if (appCompatTextView != null) {
                return new ShimmerPaymentDetailBinding((ConstraintLayout) view, bind, appCompatTextView);
            }
            // Reports the text view's ID when the divider was found but the text was not.
            id = textId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ShimmerPaymentDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attach set to false and adds the view only when asked, so bind receives the
     * inflated root either way. viewGroup must be non-null when attachToParent is true.
     */
    public static ShimmerPaymentDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.shimmer_payment_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
