/*
 * Binds the primer_fragment_qr_code layout. bind finds an image view, a progress bar and three
 * text views under the root ConstraintLayout, and inflate creates that tree before calling bind. A
 * binding is constructed only when every lookup succeeds, so none of its fields is null.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvania.calralia.R;

public final class PrimerFragmentQrCodeBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * A ShapeableImageView from the Material Components library. The cast in bind requires the
     * view under R.id.qr_code_image to be that class or a subclass.
     */
    public final ShapeableImageView qrCodeImage;

    public final ProgressBar progressBar;

    public final TextView title;

    public final TextView amount;

    public final TextView status;

    /**
     * Private; bind is the only caller, and it passes only non-null views.
     */
    private PrimerFragmentQrCodeBinding(
            ConstraintLayout rootView,
            ShapeableImageView qrCodeImage,
            ProgressBar progressBar,
            TextView title,
            TextView amount,
            TextView status) {
        this.rootView = rootView;
        this.qrCodeImage = qrCodeImage;
        this.progressBar = progressBar;
        this.title = title;
        this.amount = amount;
        this.status = status;
    }

    public static PrimerFragmentQrCodeBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    public static PrimerFragmentQrCodeBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflated root is returned rather than parent, and the
        // manual addView attaches it. A true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.primer_fragment_qr_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order qr_code_image, progress_bar_2, title_3, status_title, expires_text,
     * and id tracks the one being tried. The thrown message therefore names the first absent view;
     * for example, if title_3 is missing, the image and progress bar are found and the message
     * names R.id.title_3.
     */
    public static PrimerFragmentQrCodeBinding bind(View rootView) {
        int id;
        id = R.id.qr_code_image;
        ShapeableImageView qrCodeImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (qrCodeImage != null) {
            id = R.id.progress_bar_2;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = R.id.title_3;
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = R.id.status_title;
                    TextView amount = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (amount != null) {
                        id = R.id.expires_text;
                        TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (status != null) {
                            // The root is cast to ConstraintLayout last, after all five children
                            // are confirmed.
                            return new PrimerFragmentQrCodeBinding((ConstraintLayout) rootView,
                                    qrCodeImage, progressBar, title, amount, status);
                        }
                    }
                }
            }
        }
        // Built only on failure, from the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind cast from its argument.
        return rootView;
    }
}
