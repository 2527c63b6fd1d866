/*
 * Binds the primer_fragment_payment_method_loading layout. inflate creates the view tree, and bind
 * looks up four required children by id and stores them, with the ConstraintLayout root, in final
 * fields that callers read afterwards.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.primer.android.ui.components.PrimerTextViewWidget;
import com.calvania.calralia.R;

public final class PrimerFragmentPaymentMethodLoadingBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * A Guideline is a ConstraintLayout helper view, but it is looked up like any other child, and
     * binding fails if it is absent.
     */
    public final Guideline guideline;

    public final ProgressBar progress;

    public final PrimerTextViewWidget title;

    public final ImageView cancel;

    private PrimerFragmentPaymentMethodLoadingBinding(
            ConstraintLayout rootView,
            Guideline guideline,
            ProgressBar progress,
            PrimerTextViewWidget title,
            ImageView cancel) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.progress = progress;
        this.title = title;
        this.cancel = cancel;
    }

    public static PrimerFragmentPaymentMethodLoadingBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching; the caller places getRoot() in a
        // container.
        return inflate(inflater, null, false);
    }

    public static PrimerFragmentPaymentMethodLoadingBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, the call returns the inflated root instead of parent. The
        // addView below does the attaching, and it needs a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.primer_fragment_payment_method_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PrimerFragmentPaymentMethodLoadingBinding bind(View rootView) {
        // Lookups run in the order guideline, progress, title, cancel, and id keeps the one being
        // tried. If title is missing, guideline and progress succeed and the message names
        // R.id.title.
        int id;
        id = R.id.guideline;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (guideline != null) {
            id = R.id.progress;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progress != null) {
                id = R.id.title;
                // The view under R.id.title must be a PrimerTextViewWidget, or the cast throws
                // ClassCastException.
                PrimerTextViewWidget title = (PrimerTextViewWidget) ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = R.id.cancel;
                    ImageView cancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (cancel != null) {
                        // The root is cast to ConstraintLayout only after all four children are
                        // found.
                        return new PrimerFragmentPaymentMethodLoadingBinding((ConstraintLayout) rootView,
                                guideline, progress, title, cancel);
                    }
                }
            }
        }
        // Reached only when some lookup returned null; id is the id of that lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
