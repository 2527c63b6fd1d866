/*
 * One HTTP call: set URL and headers, execute, then read body and correlation id.
 */
package app.network4;

import android.net.Uri;

import java.util.Map;

public interface HttpRequest {
    int execute(byte[] body);

    String getCorrelationId();

    void setHeaders(Map headers);

    void setUrl(Uri url);

    byte[] getResponseBody();
}
