/*
 * Wraps two platform lookups: a Logger chosen by a debug flag, and the first locale of the
 * adjusted default list.
 */
package sdkprovider;

import androidx.core.os.LocaleListCompat;

import com.stripe.android.core.Logger;

import java.util.Locale;

public final class SdkEnvironment {

    public final Logger getLogger(boolean isDebug) {
        return Logger.Companion.getInstance(isDebug);
    }

    public final Locale getLocale() {
        LocaleListCompat locales = LocaleListCompat.getAdjustedDefault();
        // An empty list maps to null, so getLocale returns null rather than calling get(0) on an
        // empty list.
        LocaleListCompat nonEmptyLocales = locales.isEmpty() ? null : locales;
        return nonEmptyLocales != null ? nonEmptyLocales.get(0) : null;
    }
}
