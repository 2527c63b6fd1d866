/*
 * Performs an HTTPS GET against the URL set by setUrl, with the stored headers, the shared TLS
 * socket factory and fixed timeouts, wrapping the connection for Firebase performance monitoring.
 * execute returns the status code and, on 200, buffers the whole body for getResponseBody; the
 * correlation id comes from a response header. Callers set URL and headers first, then call
 * execute, then read the results.
 */
package app.network4;

import android.net.Uri;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import rr0.CoverageAdapter;
import rr0.LoadingSkeletonAdapter;
import rr0.PaymentType;
import rr0.PurchaseType;

import tr0.RequestLog;

class GetRequest implements HttpRequest {
    private byte[] responseBody;

    private String correlationId = null;
    private Uri url;
    private final TlsSocketFactory socketFactory;
    private Map headers;

    public GetRequest() {
        socketFactory = createSocketFactory();
        headers = new HashMap();
    }

    @Override
    public int execute(byte[] body) {
        InputStream in = null;
        HttpsURLConnection conn = null;
        // Replaced by the response code on success, or by the failure code from CoverageAdapter on
        // any exception.
        int statusCodeL = -1;

        try {
            conn = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(new URL(url.toString()).openConnection());
            conn.setSSLSocketFactory(socketFactory);
            // Timeouts come from PaymentType values, in milliseconds as HttpURLConnection expects.
            conn.setReadTimeout(PaymentType.HTTP_READ_TIMEOUT.getValue());
            conn.setConnectTimeout(PaymentType.HTTP_CONNECT_TIMEOUT.getValue());
            conn.setRequestMethod(PurchaseType.GET.toString());
            // Each header key and value is sent through toString, so a null key or value ends in
            // the catch block.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) headers).entrySet()) {
                conn.setRequestProperty(entry.getKey().toString(), entry.getValue().toString());
            }
            statusCodeL = conn.getResponseCode();
            correlationId = conn.getHeaderField("correlation-id");
            //create the binary response
            if (statusCodeL == 200) {
                in = new BufferedInputStream(conn.getInputStream());

                byte[] data = new byte[PaymentType.READ_BYTE.getValue()];
                int bytesRead;
                ByteArrayOutputStream dataOutputStream = new ByteArrayOutputStream();

                while ((bytesRead = in.read(data)) != -1) {
                    dataOutputStream.write(data, 0, bytesRead);
                }
                responseBody = dataOutputStream.toByteArray();
            } else {
                // Non-200 responses, including other 2xx codes, leave an empty body rather than
                // the previous one.
                responseBody = new byte[0];
            }
        } catch (Exception e) {
            // Any failure, from a bad URL to a read error, is logged and turned into the single
            // failure status.
            RequestLog.log(getClass(), 3, e);
            statusCodeL = CoverageAdapter.HTTP_STATUS_FAILED.getValue();
        } finally {
            LoadingSkeletonAdapter.closeQuietly(getClass(), in);
            LoadingSkeletonAdapter.closeQuietly(getClass(), null);
            if (conn != null) {
                conn.disconnect();
            }
        }
        return statusCodeL;
    }

    @Override
    public String getCorrelationId() {
        return correlationId;
    }

    @Override
    public void setHeaders(Map headers) {
        this.headers = headers;
    }

    @Override
    public void setUrl(Uri url) {
        this.url = url;
    }

    @Override
    public byte[] getResponseBody() {
        return responseBody;
    }

    public TlsSocketFactory createSocketFactory() {
        return TlsSocketFactory.getInstance();
    }
}
