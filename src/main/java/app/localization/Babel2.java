/*
 * Singleton giving access to the V2 localization map held by LocaleHolder, with an empty map in
 * its place when no V2 map is registered.
 */
package app.localization;

import java.util.Map;

import app.babel.db.BabelVersion;
import kotlin.collections.MapsKt;

public final class Babel2 {
    public static final Babel2 INSTANCE = new Babel2();

    private Babel2() {}

    public final Map<String, String> getV2Map() {
        Map<String, String> map = LocaleHolder.INSTANCE.getMaps().get(BabelVersion.V2);
        // Callers never get null, even before any V2 map exists.
        return map == null ? MapsKt.emptyMap() : map;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Every Babel2 instance equals every other, which matches the constant hash code.
        if (!(o instanceof Babel2)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1917829177;
    }

    @Override
    public String toString() {
        return "Babel2";
    }
}
