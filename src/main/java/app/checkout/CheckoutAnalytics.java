package app.checkout;

import com.calralia.analytics.cache.DelegatingAnalyticsCache;
import com.calralia.sdk.model.Package;
import checkout.PaymentMethod2;
import kotlin.coroutines.Continuation;

public abstract class CheckoutAnalytics extends DelegatingAnalyticsCache {

    public CheckoutAnalytics() {
        // Passes null and 1 to DelegatingAnalyticsCache. What they select is decided by that
        // superclass.
        super(null, 1, null);
    }

    public abstract void trackPackage(Package packageDetails, boolean creditUsed);

    public abstract void trackOrder(PaymentMethod2 paymentMethod, boolean creditUsed);

    /**
     * Kotlin suspend signature: the result arrives through the continuation.
     */
    public abstract Object flushSuspend(boolean isAirtmLinked, Continuation continuation);

    public abstract void clearAll();

    public abstract void flush();

    public abstract void setTrackingEnabled(String keychainId, boolean creditUsed);
}
