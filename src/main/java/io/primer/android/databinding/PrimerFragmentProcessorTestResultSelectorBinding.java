/*
 * Binds the primer_fragment_processor_test_result_selector layout to typed fields: a PayButton,
 * three RadioButtons, a RadioGroup, a TextView and the ConstraintLayout root. inflate builds the
 * tree and delegates to bind. bind looks up each view by id and throws, naming the first one
 * missing, so every field of a constructed binding is set.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.primer.android.ui.components.PayButton;
import com.calvania.calralia.R;

public final class PrimerFragmentProcessorTestResultSelectorBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final PayButton button;

    public final RadioButton success;

    public final RadioButton failure;

    public final RadioButton other;

    public final RadioGroup radioGroup;

    /**
     * Read from R.id.title_2, not R.id.title, so the field name and the id differ.
     */
    public final TextView title;

    /**
     * Private; instances come only from bind, after every lookup has succeeded.
     */
    private PrimerFragmentProcessorTestResultSelectorBinding(
            ConstraintLayout rootView,
            PayButton button,
            RadioButton success,
            RadioButton failure,
            RadioButton other,
            RadioGroup radioGroup,
            TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.success = success;
        this.failure = failure;
        this.other = other;
        this.radioGroup = radioGroup;
        this.title = title;
    }

    public static PrimerFragmentProcessorTestResultSelectorBinding inflate(
            LayoutInflater inflater) {
        // Same as inflating with no parent and no attaching, which leaves the root without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    public static PrimerFragmentProcessorTestResultSelectorBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflated root, not parent, comes back. The addView below
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.primer_fragment_processor_test_result_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Six nested lookups in the order button, success, failure, other, radio_group, title_2. id is
     * reassigned just before each lookup, so a null result leaves it pointing at the missing view.
     * For example, if other is absent, the three earlier lookups pass and the message names
     * R.id.other.
     */
    public static PrimerFragmentProcessorTestResultSelectorBinding bind(View rootView) {
        int id;
        id = R.id.button;
        // The cast requires the view under R.id.button to be a PayButton; a plain button there
        // throws ClassCastException.
        PayButton button = (PayButton) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.success;
            RadioButton success = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (success != null) {
                id = R.id.failure;
                RadioButton failure = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                if (failure != null) {
                    id = R.id.other;
                    RadioButton other = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                    if (other != null) {
                        id = R.id.radio_group;
                        RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
                        if (radioGroup != null) {
                            id = R.id.title_2;
                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                // The root must be a ConstraintLayout. The cast is tried only
                                // after all six children are found.
                                return new PrimerFragmentProcessorTestResultSelectorBinding((ConstraintLayout) rootView,
                                        button, success, failure, other, radioGroup, title);
                            }
                        }
                    }
                }
            }
        }
        // The message carries the resource name of the first id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
