package app.localization;

import android.content.Context;

import api.ApiVersion;
import app.babel.db.BabelDatabaseKt;
import app.babel.db.DatabaseDriverFactory;
import payment.Payment;

import kotlin.coroutines.Continuation;

/**
 * Static helpers that build the babel database from the context before handing the submission to
 * the locale holder.
 */
public abstract class PayRequests {
    public static final Object submitPayment(LocaleHolder localeHolder, Context context, Payment payment,
            String paymentId, ApiVersion apiVersion, Continuation continuation) {
        // A new driver factory and database handle are built on every call; none is cached here.
        return localeHolder.submit(BabelDatabaseKt.babelDatabase(new DatabaseDriverFactory(context)), payment,
                paymentId, apiVersion, continuation);
    }

    // Bit 3 of the mask means the API version was omitted and falls back to Version1.
    public static Object submitPayment$default(LocaleHolder localeHolder, Context context, Payment payment,
            String paymentId, ApiVersion apiVersion, Continuation continuation, int mask, Object marker) {
        // Mask value 8 is bit 3, the fifth parameter slot; the other bits are ignored and the
        // marker is unused.
        return submitPayment(localeHolder, context, payment, paymentId,
                (mask & 8) != 0 ? ApiVersion.Version1 : apiVersion, continuation);
    }
}
