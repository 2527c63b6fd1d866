/*
 * Extends HandlerHost with a method that maps any object to a b_2.
 */
package payments.authentication.factories;

import com.stripe.android.payments.core.authentication.b_2;

import payments.base.HandlerHost;

public interface AuthenticatorFactory extends HandlerHost {

    b_2 createAuthenticator(Object value);
}
