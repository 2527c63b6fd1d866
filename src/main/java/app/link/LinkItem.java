/*
 * Link entry with no setters that copies title, subtitle, icon, label, url and an extras map from
 * a LinkItemBuilder and exposes them through getters.
 */
package app.link;

import java.util.Map;

public class LinkItem {

    private String title;
    private String subtitle;
    private String icon;
    private String label;
    private String url;
    private Map<String, Object> extras;

    public LinkItem(LinkItemBuilder builder) {
        title = builder.getTitle();
        subtitle = builder.getSubtitle();
        url = builder.getUrl();
        label = builder.getLabel();
        icon = builder.getIcon();
        // Keeps the builder's map reference as it is, so later changes to that map show through
        // getExtras; it is null if setExtras was never called.
        extras = builder.getExtras();
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

}
