/*
 * Single-method contract that applies a PaymentSheet.Appearance to the given BacsMandateData.
 */
package app.stripe.sheet;

import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateData;

public interface BacsMandateAppearanceHandler {
    void applyAppearance(BacsMandateData bacsMandateData, PaymentSheet.Appearance appearance);
}
