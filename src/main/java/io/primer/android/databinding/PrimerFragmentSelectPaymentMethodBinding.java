/*
 * Binds the primer_fragment_select_payment_method layout, rooted at a NestedScrollView, to typed
 * fields. inflate builds the tree and hands the root to bind. bind finds thirteen required
 * children by id; for one of them it wraps the found view in a nested
 * PrimerPaymentMethodItemBinding instead of storing the view itself. The binding is constructed
 * only after all lookups succeed, so callers can read every field here without null checks.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.primer.android.ui.SelectPaymentMethodTitle;
import io.primer.android.ui.components.PayButton;
import io.primer.android.ui.components.PaymentMethodButtonGroupBox;
import com.calvania.calralia.R;

public final class PrimerFragmentSelectPaymentMethodBinding implements ViewBinding {

    /**
     * The root is a NestedScrollView, and getRoot returns it with that static type.
     */
    private final NestedScrollView rootView;

    public final TextView expandLess;

    public final PayButton secondaryMethod;

    public final LinearLayout containerHeader;

    public final LinearLayout containerBody;

    /**
     * A ConstraintLayout child found by id, separate from the root.
     */
    public final ConstraintLayout content;

    /**
     * Read from R.id.progress_2.
     */
    public final ProgressBar progress;

    public final LinearLayout group;

    public final TextView sessionCompleted;

    /**
     * Read from R.id.title_4 and cast to SelectPaymentMethodTitle.
     */
    public final SelectPaymentMethodTitle title;

    /**
     * Holds a binding object, not a View. bind passes the view found under
     * R.id.save_card_item_layout to PrimerPaymentMethodItemBinding.bind and stores the result, so
     * the item's inner views are reached through this field.
     */
    public final PrimerPaymentMethodItemBinding saveCardItemLayout;

    public final PaymentMethodButtonGroupBox paymentMethodsGroup;

    public final TextView powered;

    public final TextView error;

    /**
     * Private; only bind constructs instances, after every required view is found.
     */
    private PrimerFragmentSelectPaymentMethodBinding(
            NestedScrollView rootView,
            TextView expandLess,
            PayButton secondaryMethod,
            LinearLayout containerHeader,
            LinearLayout containerBody,
            ConstraintLayout content,
            ProgressBar progress,
            LinearLayout group,
            TextView sessionCompleted,
            SelectPaymentMethodTitle title,
            PrimerPaymentMethodItemBinding saveCardItemLayout,
            PaymentMethodButtonGroupBox paymentMethodsGroup,
            TextView powered,
            TextView error) {
        this.rootView = rootView;
        this.expandLess = expandLess;
        this.secondaryMethod = secondaryMethod;
        this.containerHeader = containerHeader;
        this.containerBody = containerBody;
        this.content = content;
        this.progress = progress;
        this.group = group;
        this.sessionCompleted = sessionCompleted;
        this.title = title;
        this.saveCardItemLayout = saveCardItemLayout;
        this.paymentMethodsGroup = paymentMethodsGroup;
        this.powered = powered;
        this.error = error;
    }

    public static PrimerFragmentSelectPaymentMethodBinding inflate(
            LayoutInflater inflater) {
        // Inflates without a parent or attaching, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    public static PrimerFragmentSelectPaymentMethodBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflated root is returned rather than parent. The addView
        // below requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.primer_fragment_select_payment_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Thirteen lookups nested in a fixed order, with id naming the one being tried, so a failure
     * reports the first absent id in that order. For instance, if group is absent, the lookups
     * through progress_2 succeed, id becomes R.id.group, and the method falls through to the
     * throw.
     */
    public static PrimerFragmentSelectPaymentMethodBinding bind(View rootView) {
        int id;
        id = R.id.expand_less;
        TextView expandLess = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (expandLess != null) {
            id = R.id.secondary_method;
            PayButton secondaryMethod = (PayButton) ViewBindings.findChildViewById(rootView, id);
            if (secondaryMethod != null) {
                id = R.id.container_header;
                LinearLayout containerHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (containerHeader != null) {
                    id = R.id.container_body;
                    LinearLayout containerBody = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (containerBody != null) {
                        id = R.id.content;
                        ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (content != null) {
                            id = R.id.progress_2;
                            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                            if (progress != null) {
                                id = R.id.group;
                                LinearLayout group = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (group != null) {
                                    id = R.id.session_completed;
                                    TextView sessionCompleted = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (sessionCompleted != null) {
                                        id = R.id.title_4;
                                        SelectPaymentMethodTitle title = (SelectPaymentMethodTitle) ViewBindings.findChildViewById(rootView, id);
                                        if (title != null) {
                                            id = R.id.save_card_item_layout;
                                            // Kept as a plain View with no cast, because it is
                                            // handed to the nested binding class rather than
                                            // stored.
                                            View saveCardItemLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (saveCardItemLayout != null) {
                                                // The nested bind receives only the included
                                                // subtree, not this layout's root. It runs before id
                                                // advances to payment_methods_group.
                                                PrimerPaymentMethodItemBinding binding_saveCardItemLayout = PrimerPaymentMethodItemBinding.bind(saveCardItemLayout);
                                                id = R.id.payment_methods_group;
                                                PaymentMethodButtonGroupBox paymentMethodsGroup = (PaymentMethodButtonGroupBox) ViewBindings.findChildViewById(rootView, id);
                                                if (paymentMethodsGroup != null) {
                                                    id = R.id.powered;
                                                    TextView powered = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (powered != null) {
                                                        id = R.id.error;
                                                        TextView error = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (error != null) {
                                                            // The root is cast to NestedScrollView only once all
                                                            // children, including the nested binding, are in
                                                            // hand.
                                                            return new PrimerFragmentSelectPaymentMethodBinding((NestedScrollView) rootView,
                                                                    expandLess, secondaryMethod, containerHeader, containerBody, content, progress,
                                                                    group, sessionCompleted, title, binding_saveCardItemLayout, paymentMethodsGroup,
                                                                    powered, error);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a direct lookup here returned null; id names that lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }

    @Override
    public NestedScrollView getRoot() {
        // Returns the NestedScrollView that bind cast from its argument.
        return rootView;
    }
}
