/*
 * Performs an HTTPS POST of a byte body to the URL set by setUrl, sending the stored headers over
 * the shared TLS socket factory with fixed timeouts and Firebase performance instrumentation.
 * execute returns the status code, keeps the full body only for a 200 response, and records the
 * correlation-id header; the getters then expose these results.
 */
package app.network4;

import android.net.Uri;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import rr0.CoverageAdapter;
import rr0.LoadingSkeletonAdapter;
import rr0.PaymentType;
import rr0.PurchaseType;

import tr0.RequestLog;

class PostRequest implements HttpRequest {
    private byte[] responseBody;

    private String correlationId = null;
    private Uri url;

    private final TlsSocketFactory socketFactory;

    private Map headers;

    public PostRequest() {
        socketFactory = createSocketFactory();
        headers = new HashMap();
    }

    private TlsSocketFactory createSocketFactory() {
        return TlsSocketFactory.getInstance();
    }

    @Override
    public int execute(byte[] body) {

        InputStream in = null;
        HttpsURLConnection conn = null;
        // Overwritten by the response code, or by the failure code if any step throws.
        int statusCodeL = -1;
        OutputStream outputStream = null;

        try {

            conn = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(new URL(url.toString()).openConnection());

            conn.setReadTimeout(PaymentType.HTTP_READ_TIMEOUT.getValue());
            conn.setConnectTimeout(PaymentType.HTTP_CONNECT_TIMEOUT.getValue());
            conn.setRequestMethod(PurchaseType.POST.toString());
            conn.setSSLSocketFactory(socketFactory);
            conn.setDoOutput(true);
            // Declares the exact body length so the body streams without chunking; a null body
            // throws here and is reported as a failure.
            conn.setFixedLengthStreamingMode(body.length);

            for (Map.Entry<?, ?> entry : ((Map<?, ?>) headers).entrySet()) {
                conn.setRequestProperty(entry.getKey().toString(), entry.getValue().toString());
            }

            // Headers must be set before getOutputStream, which starts the request.
            outputStream = conn.getOutputStream();
            outputStream.write(body);
            outputStream.flush();
            // Reading the response code finishes sending and waits for the reply.
            statusCodeL = conn.getResponseCode();
            correlationId = conn.getHeaderField("correlation-id");

            //create the binary response

            if (statusCodeL == 200) {

                in = new BufferedInputStream(conn.getInputStream());

                // Reads in chunks of the READ_BYTE size, appending only the bytes actually read
                // each time.
                byte[] data = new byte[PaymentType.READ_BYTE.getValue()];
                int bytesRead;
                ByteArrayOutputStream dataOutputStream = new ByteArrayOutputStream();

                while ((bytesRead = in.read(data)) != -1) {
                    dataOutputStream.write(data, 0, bytesRead);
                }
                responseBody = dataOutputStream.toByteArray();
            } else {
                // Any status other than 200 yields an empty body, not null.
                responseBody = new byte[0];
            }

        } catch (Exception e) {
            RequestLog.log(getClass(), 3, e);
            // Errors from connecting, writing or reading are logged and collapse into one failure
            // status, so callers cannot tell them apart from the result alone.
            statusCodeL = CoverageAdapter.HTTP_STATUS_FAILED.getValue();
        } finally {
            LoadingSkeletonAdapter.closeQuietly(getClass(), in);
            LoadingSkeletonAdapter.closeQuietly(getClass(), outputStream);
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

}
