/*
 * Exposes a synchronous readiness flag and a suspending wait until ready.
 */
package app.selmenix;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ReadinessChecker {

    boolean isReady();

    Object awaitReady(Continuation<? super Unit> $completion);
}
