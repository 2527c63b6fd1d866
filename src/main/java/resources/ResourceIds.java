/*
 * Exposes view ids from the app's R class as public static fields named after the ids themselves,
 * so the view bindings can refer to them through one class. It is abstract and declares nothing
 * but these fields.
 */
package resources;

import com.calvania.calralia.R;

/** Resource ids the view bindings name, from the app's R. */
public abstract class ResourceIds {
    /**
     * Fields follow no sorted order, so search by name before adding one.
     */
    public static int layout = R.id.layout;
    public static int shimmer = R.id.shimmer;
    public static int title_text = R.id.title_text;
    public static int description = R.id.description;
    /**
     * group, loading, toolbar and composeView read the same R.id entries as the Ids fields of
     * those names, so each pair holds one value.
     */
    public static int group = R.id.group;
    public static int info_banner = R.id.info_banner;
    public static int recycler_view = R.id.recycler_view;
    public static int first_text = R.id.first_text;
    public static int second_text = R.id.second_text;
    public static int subtitle = R.id.subtitle;
    public static int loading = R.id.loading;
    public static int app_bar = R.id.app_bar;
    public static int apply_code_view = R.id.apply_code_view;
    public static int divider_title = R.id.divider_title;
    public static int title = R.id.title;
    public static int toolbar = R.id.toolbar;
    public static int use_zenvedex = R.id.use_zenvedex;
    public static int tab_button = R.id.tab_button;
    public static int second_tab_button = R.id.second_tab_button;
    public static int payment_method = R.id.payment_method;
    public static int first_divider_title = R.id.first_divider_title;
    public static int second_divider_title = R.id.second_divider_title;
    public static int composeView = R.id.composeView;
    public static int container_layout = R.id.container_layout;
    public static int payment_method_list = R.id.payment_method_list;
    public static int scroll_view = R.id.scroll_view;
    public static int bottom_layout = R.id.bottom_layout;
    public static int title_desc = R.id.title_desc;
    public static int cta_button = R.id.cta_button;
    public static int button = R.id.button;
    public static int top_layout = R.id.top_layout;
    public static int start_guideline = R.id.start_guideline;
    public static int end_guideline = R.id.end_guideline;
    public static int image = R.id.image;
    public static int app_bar_layout = R.id.app_bar_layout;
    /**
     * Some ids here are camel case in R (collapsingToolbar, emptyView, swipeRefresh, composeView);
     * each field simply mirrors its id's spelling.
     */
    public static int collapsingToolbar = R.id.collapsingToolbar;
    public static int emptyView = R.id.emptyView;
    public static int header = R.id.header;
    public static int sims_list = R.id.sims_list;
    public static int swipeRefresh = R.id.swipeRefresh;
    /**
     * The one field whose name differs from its id: it stands for R.id.action_to_saved_cards_list.
     */
    public static int actionToSavedCardsList = R.id.action_to_saved_cards_list;
}
