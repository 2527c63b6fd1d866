/*
 * Callback with one method that receives a result from the embedded payment element.
 */
package app.payment3;

import com.stripe.android.paymentelement.EmbeddedPaymentElement;

public interface ResultCallback {
    void onResult(EmbeddedPaymentElement.c_2 result);
}
