/*
 * Callback that receives a loaded ElementsSession together with its PaymentElementLoader state.
 */
package linkfactory;

import com.stripe.android.model.ElementsSession;
import com.stripe.android.paymentsheet.state.PaymentElementLoader;

public interface ElementsSessionCallback {
public void onLoaded(ElementsSession session, PaymentElementLoader.State state);
}
