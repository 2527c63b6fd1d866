/*
 * Dagger factory that gets the EventReporter mode from a CustomModeProvider. get() goes through
 * the static provideMode, so both paths return whatever mode() gives.
 */
package app.paymentsheet.di;

import com.stripe.android.paymentsheet.analytics.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventReporterModeFactory implements Factory<EventReporter.Mode> {
    private final CustomModeProvider module;

    public EventReporterModeFactory(CustomModeProvider module) {
        this.module = module;
    }

    public static EventReporterModeFactory create(CustomModeProvider module) {
        return new EventReporterModeFactory(module);
    }

    public static EventReporter.Mode provideMode(CustomModeProvider instance) {
        // Dagger's checkNotNullFromProvides throws if mode() returns null, so null never reaches
        // the graph.
        return Preconditions.checkNotNullFromProvides(instance.mode());
    }

    @Override
    public EventReporter.Mode get() {
        return provideMode(this.module);
    }
}
