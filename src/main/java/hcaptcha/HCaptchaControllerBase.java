/*
 * Keeps the shared state for an hCaptcha controller: a main-thread Handler, running and disposed
 * flags, the last result or exception, and one listener list for each event kind.
 */
package hcaptcha;

import android.os.Handler;
import android.os.Looper;

import com.stripe.hcaptcha.HCaptchaException;

import java.util.ArrayList;
import java.util.List;

public abstract class HCaptchaControllerBase {
private final Handler handler = new Handler(Looper.getMainLooper());
private boolean isDisposed;
private boolean isRunning;
private Object result;
private HCaptchaException exception;

protected HCaptchaControllerBase() {
// Field initializers, including the three listener lists, run before this body, so reset clears
// only the flags, result and exception and leaves the lists as they are.
this.reset();
}

private final void reset() {
this.isDisposed = false;
this.isRunning = false;
this.result = null;
this.exception = null;
}

private final List openListeners = new ArrayList();
private final List closeListeners = new ArrayList();
private final List errorListeners = new ArrayList();

}
