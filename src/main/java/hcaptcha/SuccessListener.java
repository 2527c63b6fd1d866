/*
 * Callback that receives the untyped result of a successful run.
 */
package hcaptcha;

public interface SuccessListener {
public void onSuccess(Object result);
}
