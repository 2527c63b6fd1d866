/*
 * A singleton that holds a fixed dark UIPackageStyle and builds a PackageDetails whose fields are
 * all fixed values for a premium package.
 */
package packagedetail2;

import app.util.GradientUtils;
import app.links.LinkTarget;
import app.links.ThemeMode;
import app.zentalix.components.ExpiryDate;

import kotlin.collections.CollectionsKt;

public final class ThemeProvider {
    public static final ThemeProvider INSTANCE = new ThemeProvider();
    /**
     * Parsed once when the class loads from two hex colour strings through GradientUtils, so every
     * use shares this one style instance.
     */
    private static final UIPackageStyle DEFAULT_THEME = new UIPackageStyle(ThemeMode.Dark, GradientUtils.INSTANCE.parseColor("#FFFCB3"), GradientUtils.INSTANCE.parseColor("#FFD700"));

    private ThemeProvider() {
    }

    public final PackageDetails createPremiumPlan() {
        // Builds a new PackageDetails on each call from literal values only, with no link target
        // and the None freemium option, so it never reports a header or row.
        return new PackageDetails("Premium Package", LinkTarget.NoLink.INSTANCE, CollectionsKt.listOf(new String[]{"USA", "Canada", "Mexico"}), "20", "EUR €80", "31-12-2023", true, "Fair usage policy applies", new ExpiryDate.Custom("10GB"), new ExpiryDate.Custom("500"), new ExpiryDate.Custom("300"), 30, "USD $100.0", false, FreemiumOption.None.INSTANCE);
    }
}
