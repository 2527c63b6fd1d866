/*
 * Callback that receives the HCaptchaException for a failure.
 */
package hcaptcha;

import com.stripe.hcaptcha.HCaptchaException;

public interface ErrorListener {
public void onError(HCaptchaException exception);
}
