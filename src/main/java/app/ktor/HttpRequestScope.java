package app.ktor;

import io.ktor.client.call.HttpClientCall;
import io.ktor.http.HttpMethod;
import io.ktor.http.Url;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import xk0.e1_2;

/**
 * Request view that is also a coroutine scope.
 */
public interface HttpRequestScope extends e1_2, CoroutineScope {

    abstract class CallContext {
        /**
         * Reads the coroutine context from the call instead of from the scope itself.
         */
        public static CoroutineContext coroutineContextOf(HttpRequestScope httpRequestScope) {
            return httpRequestScope.getCall().getCoroutineContext();
        }
    }

    HttpClientCall getCall();

    kl0.b_2 getAttributes();

    @Override
    CoroutineContext getCoroutineContext();

    bl0.d_2 getBody();

    HttpMethod getMethod();

    Url getUrl();
}
