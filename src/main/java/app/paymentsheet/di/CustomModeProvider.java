/*
 * Supplies EventReporter.Mode.Custom; mode() returns that same constant on every call.
 */
package app.paymentsheet.di;

import com.stripe.android.paymentsheet.analytics.EventReporter;

public final class CustomModeProvider {
    public final EventReporter.Mode mode() {
        return EventReporter.Mode.Custom;
    }
}
