/*
 * Describes an outgoing HTTP request as seen by Ktor client code: its method, URL, body and
 * attributes, and the call it belongs to. The request also acts as a coroutine scope.
 */
package app.ktor;

import io.ktor.client.call.HttpClientCall;
import io.ktor.http.HttpMethod;
import io.ktor.http.Url;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import io.ktor.http.HttpMessage;

public interface HttpRequestScope extends HttpMessage, CoroutineScope {

    abstract class CallContext {
        /**
         * Returns the coroutine context of the owning call rather than this scope's own
         * getCoroutineContext result.
         */
        public static CoroutineContext coroutineContextOf(HttpRequestScope httpRequestScope) {
            return httpRequestScope.getCall().getCoroutineContext();
        }
    }

    HttpClientCall getCall();

    io.ktor.util.Attributes getAttributes();

    @Override
    CoroutineContext getCoroutineContext();

    io.ktor.http.content.OutgoingContent getBody();

    HttpMethod getMethod();

    Url getUrl();
}
