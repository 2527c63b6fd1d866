/*
 * Binds the primer_fragment_session_complete layout, rooted at a ScrollView, to two
 * MaterialButtons, an ImageView, two TextViews, and the root itself under a second field name.
 * inflate builds the tree and delegates to bind. bind requires each child by id and throws with
 * the name of the first missing id, so a returned binding has every field set.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvania.calralia.R;

public final class PrimerFragmentSessionCompleteBinding implements ViewBinding {

    private final ScrollView rootView;

    public final MaterialButton secondaryActionButton;

    /**
     * The same object as rootView, so this field and getRoot() refer to one ScrollView.
     */
    public final ScrollView scrollViewSessionComplete;

    public final MaterialButton primaryActionButton;

    public final TextView messageTitle;

    public final ImageView statusIcon;

    public final TextView description;

    /**
     * Private; bind passes the root for both the rootView and scrollViewSessionComplete
     * parameters.
     */
    private PrimerFragmentSessionCompleteBinding(
            ScrollView rootView,
            MaterialButton secondaryActionButton,
            ScrollView scrollViewSessionComplete,
            MaterialButton primaryActionButton,
            TextView messageTitle,
            ImageView statusIcon,
            TextView description) {
        this.rootView = rootView;
        this.secondaryActionButton = secondaryActionButton;
        this.scrollViewSessionComplete = scrollViewSessionComplete;
        this.primaryActionButton = primaryActionButton;
        this.messageTitle = messageTitle;
        this.statusIcon = statusIcon;
        this.description = description;
    }

    public static PrimerFragmentSessionCompleteBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    public static PrimerFragmentSessionCompleteBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the call returns the inflated root instead of parent, and the
        // manual addView attaches it. A true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.primer_fragment_session_complete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Five child lookups by id. The root needs no lookup, because it is the argument itself.
     */
    public static PrimerFragmentSessionCompleteBinding bind(View rootView) {
        int id;
        id = R.id.secondary_action_button;
        MaterialButton secondaryActionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (secondaryActionButton != null) {
            // The root scroll view is also exposed as its own field.
            ScrollView scrollViewSessionComplete = (ScrollView) rootView;
            // The ScrollView cast just above runs only after secondary_action_button is found. A
            // root that is not a ScrollView and also lacks that button therefore throws the
            // missing-view error rather than ClassCastException.
            id = R.id.primary_action_button;
            MaterialButton primaryActionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (primaryActionButton != null) {
                id = R.id.message_title;
                TextView messageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (messageTitle != null) {
                    id = R.id.status_icon;
                    ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (statusIcon != null) {
                        id = R.id.description;
                        TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (description != null) {
                            // The root is passed twice, once as rootView and once as
                            // scrollViewSessionComplete.
                            return new PrimerFragmentSessionCompleteBinding(scrollViewSessionComplete,
                                    secondaryActionButton, scrollViewSessionComplete, primaryActionButton, messageTitle,
                                    statusIcon, description);
                        }
                    }
                }
            }
        }
        // id here is the first lookup that returned null. For example, with status_icon missing,
        // the two buttons and message_title are found and the message names R.id.status_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }

    @Override
    public ScrollView getRoot() {
        // Returns rootView, the same instance as scrollViewSessionComplete.
        return rootView;
    }
}
