/*
 * Picks the HttpRequest for a method: GetRequest for GET, PostRequest for POST and for every other
 * value.
 */
package app.network4;

import rr0.PurchaseType;

public final class HttpRequestFactory {
    public HttpRequest create(PurchaseType method) {
        switch (method) {
            case GET:
                return new GetRequest();
            case POST:
                return new PostRequest();

            default:
                return new PostRequest();
        }
    }
}
