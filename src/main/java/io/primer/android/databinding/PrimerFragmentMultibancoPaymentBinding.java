/*
 * Keeps direct references to the views of the primer_fragment_multibanco_payment layout so callers
 * can reach them without repeated lookups. The inflate overloads create the layout and hand its
 * root to bind. bind finds fifteen child views by id, requires every one to be present, and stores
 * them with the root in final fields. A caller inflates or binds once, then reads the public
 * fields and getRoot for as long as the view tree lives; nothing here changes after construction.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvania.calralia.R;

public final class PrimerFragmentMultibancoPaymentBinding implements ViewBinding {

    /**
     * Layout root returned by getRoot. bind casts the view it is given to ConstraintLayout before
     * storing it here, so the layout's top element must be that class or a subclass.
     */
    private final ConstraintLayout rootView;

    public final ImageView appBarLogo;

    /**
     * The four LinearLayout fields map one to one onto ids linear_layout through linear_layout4,
     * in the same order as their name suffixes.
     */
    public final LinearLayout linearLayout;

    public final LinearLayout linearLayout2;

    public final LinearLayout linearLayout3;

    public final LinearLayout linearLayout4;

    /**
     * None of the ten TextView fields can be null in a constructed binding, because bind throws
     * before construction if any lookup fails.
     */
    public final TextView statusTitle;

    public final TextView showQrCodeTitle;

    public final TextView paymentAmount;

    public final TextView referenceNumber;

    public final TextView entityNumber;

    public final TextView expiresText;

    public final TextView expandableStatus;

    public final TextView expandableText;

    public final TextView expandableItems;

    public final TextView expandableSecondaryText;

    /**
     * Private, so instances come only from inflate or bind, which pass a non-null value for every
     * argument.
     */
    private PrimerFragmentMultibancoPaymentBinding(
            ConstraintLayout rootView,
            ImageView appBarLogo,
            LinearLayout linearLayout,
            LinearLayout linearLayout2,
            LinearLayout linearLayout3,
            LinearLayout linearLayout4,
            TextView statusTitle,
            TextView showQrCodeTitle,
            TextView paymentAmount,
            TextView referenceNumber,
            TextView entityNumber,
            TextView expiresText,
            TextView expandableStatus,
            TextView expandableText,
            TextView expandableItems,
            TextView expandableSecondaryText) {
        this.rootView = rootView;
        this.appBarLogo = appBarLogo;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.statusTitle = statusTitle;
        this.showQrCodeTitle = showQrCodeTitle;
        this.paymentAmount = paymentAmount;
        this.referenceNumber = referenceNumber;
        this.entityNumber = entityNumber;
        this.expiresText = expiresText;
        this.expandableStatus = expandableStatus;
        this.expandableText = expandableText;
        this.expandableItems = expandableItems;
        this.expandableSecondaryText = expandableSecondaryText;
    }

    /**
     * With no parent, the inflated root gets no layout params from a container, and the caller
     * must add getRoot() to a view hierarchy itself.
     */
    public static PrimerFragmentMultibancoPaymentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PrimerFragmentMultibancoPaymentBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so LayoutInflater can build layout params for the root.
        // attachToRoot is false so that the call returns the inflated root rather than the parent,
        // which is the view bind needs.
        View root = inflater.inflate(R.layout.primer_fragment_multibanco_payment, parent, false);
        // Attaching by hand keeps the returned view as the layout root. When attachToParent is
        // true, parent must be non-null or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup is nested inside the success of the previous one, and the binding is built only
     * when all fifteen are found. Every found view is cast to its declared type, so a view of
     * another class under one of these ids fails with ClassCastException rather than the
     * missing-view error.
     */
    public static PrimerFragmentMultibancoPaymentBinding bind(View rootView) {
        // id always holds the last id tried, so a null result falls through to the throw with id
        // naming the first missing view in this order. For example, if status_title is absent, the
        // app_bar_logo lookup and the four layout lookups succeed, id is set to R.id.status_title,
        // and that name ends up in the message.
        int id;
        id = R.id.app_bar_logo;
        // ViewBindings.findChildViewById searches the children of rootView, so the root view
        // itself is never matched against the id.
        ImageView appBarLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (appBarLogo != null) {
            id = R.id.linear_layout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout != null) {
                id = R.id.linear_layout2;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (linearLayout2 != null) {
                    id = R.id.linear_layout3;
                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (linearLayout3 != null) {
                        id = R.id.linear_layout4;
                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (linearLayout4 != null) {
                            id = R.id.status_title;
                            TextView statusTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (statusTitle != null) {
                                id = R.id.show_qr_code_title;
                                TextView showQrCodeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (showQrCodeTitle != null) {
                                    id = R.id.payment_amount;
                                    TextView paymentAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (paymentAmount != null) {
                                        id = R.id.reference_number;
                                        TextView referenceNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (referenceNumber != null) {
                                            id = R.id.entity_number;
                                            TextView entityNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (entityNumber != null) {
                                                id = R.id.expires_text;
                                                TextView expiresText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (expiresText != null) {
                                                    id = R.id.expandable_status;
                                                    TextView expandableStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (expandableStatus != null) {
                                                        id = R.id.expandable_text;
                                                        TextView expandableText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (expandableText != null) {
                                                            id = R.id.expandable_items;
                                                            TextView expandableItems = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (expandableItems != null) {
                                                                id = R.id.expandable_secondary_text;
                                                                TextView expandableSecondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (expandableSecondaryText != null) {
                                                                    // The root is cast only after every child is found,
                                                                    // so a root of the wrong type shows up here as a
                                                                    // ClassCastException.
                                                                    return new PrimerFragmentMultibancoPaymentBinding((ConstraintLayout) rootView,
                                                                            appBarLogo, linearLayout, linearLayout2, linearLayout3, linearLayout4,
                                                                            statusTitle, showQrCodeTitle, paymentAmount, referenceNumber, entityNumber,
                                                                            expiresText, expandableStatus, expandableText, expandableItems, expandableSecondaryText);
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
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message
        // identifies the view. It throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same instance that bind received, cast to ConstraintLayout.
        return rootView;
    }
}
