package packagedetail2;

import app.color.ColorParser;
import app.links.LinkTarget;
import app.links.ThemeMode;
import app.zentalix.components.ExpiryDate;

import kotlin.collections.CollectionsKt;

public final class ThemeProvider {
    public static final ThemeProvider INSTANCE = new ThemeProvider();
    /**
     * Built once when the class loads, from two colour strings parsed by ColorParser.
     */
    private static final UiPackageStyle DEFAULT_THEME = new UiPackageStyle(ThemeMode.Dark, ColorParser.parse("#FFFCB3"), ColorParser.parse("#FFD700"), null);

    private ThemeProvider() {
    }

    /**
     * Returns a new PackageDetails on each call with fixed sample values, so callers do not share
     * it.
     */
    public final PackageDetails createPremiumPlan() {
        return new PackageDetails("Premium Package", LinkTarget.NoLink.INSTANCE, CollectionsKt.listOf((Object[]) new String[]{"USA", "Canada", "Mexico"}), "20", "EUR €80", "31-12-2023", true, "Fair usage policy applies", new ExpiryDate.Limit("10GB"), new ExpiryDate.Limit("500"), new ExpiryDate.Limit("300"), 30, "USD $100.0", false, null, 16384, null);
    }
}
