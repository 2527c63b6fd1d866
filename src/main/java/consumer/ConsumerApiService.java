/*
 * Service contract for consumer sessions and payment details. Every method takes a Kotlin
 * Continuation last and returns Object, the shape of a Kotlin suspend function seen from Java. A
 * call returns either the result itself or the coroutine suspension marker, in which case the
 * continuation receives the result later.
 */
package consumer;

import com.stripe.android.core.exception.APIConnectionException;
import com.stripe.android.core.networking.ApiRequest;
import com.stripe.android.model.ConsumerPaymentDetailsCreateParams;
import com.stripe.android.model.e_2;
import com.stripe.android.model.g_2;
import com.stripe.android.model.m_2;
import com.stripe.android.model.p_2;

import errors.RequestException;

import java.util.Locale;
import java.util.Map;

import kotlin.coroutines.Continuation;

public interface ConsumerApiService {
    /**
     * The leading strings are plain positional values with no types to tell them apart, so callers
     * and implementations must keep the same order.
     */
    Object createConsumerSession(String first, String second, String third, p_2 request, ApiRequest.Options options, Continuation continuation) throws APIConnectionException, RequestException;

    Object createPaymentDetails(String first, Locale locale, String second, p_2 request, e_2 details, String third, ApiRequest.Options options, Continuation continuation) throws APIConnectionException, RequestException;

    /**
     * Unlike createPaymentDetails, this method declares no checked exceptions, so Java callers are
     * not forced to catch any here.
     */
    Object createPaymentDetailsWithParams(String first, ConsumerPaymentDetailsCreateParams consumerPaymentDetailsCreateParams, String second, ApiRequest.Options options, Continuation continuation);

    /**
     * Takes a Map of extra parameters in addition to five positional strings and the request
     * options.
     */
    Object createPaymentMethod(String first, String second, String third, String fourth, String fifth, ApiRequest.Options options, Map extraParams, Continuation continuation);

    /**
     * deletePaymentDetails and listPaymentDetails both receive only an m_2 value plus request
     * options.
     */
    Object deletePaymentDetails(m_2 session, ApiRequest.Options options, Continuation continuation);

    Object listPaymentDetails(m_2 session, ApiRequest.Options options, Continuation continuation);

    Object startVerification(String first, String second, boolean flag, ApiRequest.Options options, Continuation continuation) throws APIConnectionException, RequestException;

    Object updatePaymentDetails(String first, g_2 update, String second, String third, String fourth, ApiRequest.Options options, String fifth, Continuation continuation) throws APIConnectionException, RequestException;
}
