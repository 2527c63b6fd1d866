/*
 * Collects a link's five text fields through the constructor and an optional extras map through
 * setExtras, then serves them to the LinkItem constructor through getters.
 */
package app.link;

import java.util.Map;

public class LinkItemBuilder {

    private String title;
    private String subtitle;
    private String label;
    private String url;
    private String icon;
    /**
     * Stays null unless setExtras is called before a LinkItem is built.
     */
    private Map<String, Object> extras;

    /**
     * Arguments go title, subtitle, label, url, icon; all five are Strings, so the compiler will
     * not catch a mixed-up order.
     */
    public LinkItemBuilder(String title, String subtitle, String label, String url, String icon) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.url = url;
        this.label = label;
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

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }
}
