/*
 * Binds the primer_fragment_select_country layout, whose root is a LinearLayout rather than a
 * ConstraintLayout. inflate creates the tree and passes its root to bind. bind looks up seven
 * required children by id, including a RecyclerView and a SearchViewWidgetV2, and constructs the
 * binding only when all of them are found. The fields are final and set once, so callers read them
 * directly after binding.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.primer.android.ui.components.SearchViewWidgetV2;
import com.calvania.calralia.R;

public final class PrimerFragmentSelectCountryBinding implements ViewBinding {

    /**
     * The root type is LinearLayout. The constructor, the cast in bind and getRoot all use that
     * class, so changing the layout's top element means changing all three.
     */
    private final LinearLayout rootView;

    public final ImageView imgLogo;

    /**
     * Read from R.id.linear_layout2_2; the field name drops the second suffix.
     */
    public final LinearLayout linearLayout2;

    /**
     * Found by id like the other children; bind only checks that the view exists and has this
     * type.
     */
    public final RecyclerView recyclerViewCountries;

    public final SearchViewWidgetV2 searchViewWidget;

    public final TextView txtSelectCountry;

    public final TextView txtCountry;

    public final TextView textViewEmpty;

    /**
     * Private; only bind constructs instances, and only with non-null views.
     */
    private PrimerFragmentSelectCountryBinding(
            LinearLayout rootView,
            ImageView imgLogo,
            LinearLayout linearLayout2,
            RecyclerView recyclerViewCountries,
            SearchViewWidgetV2 searchViewWidget,
            TextView txtSelectCountry,
            TextView txtCountry,
            TextView textViewEmpty) {
        this.rootView = rootView;
        this.imgLogo = imgLogo;
        this.linearLayout2 = linearLayout2;
        this.recyclerViewCountries = recyclerViewCountries;
        this.searchViewWidget = searchViewWidget;
        this.txtSelectCountry = txtSelectCountry;
        this.txtCountry = txtCountry;
        this.textViewEmpty = textViewEmpty;
    }

    public static PrimerFragmentSelectCountryBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    public static PrimerFragmentSelectCountryBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that the call returns the inflated root instead of parent. The
        // addView below does the attaching and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.primer_fragment_select_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Seven lookups nested in the order img_logo, linear_layout2_2, recycler_view_countries,
     * search_view_widget, txt_select_country, txt_country, text_view_empty. A null at any level
     * skips all later lookups and leaves id at that step. For example, if search_view_widget is
     * missing, three lookups succeed and the message names R.id.search_view_widget.
     */
    public static PrimerFragmentSelectCountryBinding bind(View rootView) {
        int id;
        id = R.id.img_logo;
        ImageView imgLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgLogo != null) {
            id = R.id.linear_layout2_2;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 != null) {
                id = R.id.recycler_view_countries;
                RecyclerView recyclerViewCountries = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recyclerViewCountries != null) {
                    id = R.id.search_view_widget;
                    // Cast to SearchViewWidgetV2, so a view of another class under this id throws
                    // ClassCastException instead of the missing-view error.
                    SearchViewWidgetV2 searchViewWidget = (SearchViewWidgetV2) ViewBindings.findChildViewById(rootView, id);
                    if (searchViewWidget != null) {
                        id = R.id.txt_select_country;
                        TextView txtSelectCountry = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (txtSelectCountry != null) {
                            id = R.id.txt_country;
                            TextView txtCountry = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (txtCountry != null) {
                                id = R.id.text_view_empty;
                                TextView textViewEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textViewEmpty != null) {
                                    // The root is cast to LinearLayout only after all seven
                                    // children are confirmed.
                                    return new PrimerFragmentSelectCountryBinding((LinearLayout) rootView,
                                            imgLogo, linearLayout2, recyclerViewCountries, searchViewWidget, txtSelectCountry,
                                            txtCountry, textViewEmpty);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the first id in the lookup order whose view was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        // The return type is LinearLayout, matching the stored root.
        return rootView;
    }
}
