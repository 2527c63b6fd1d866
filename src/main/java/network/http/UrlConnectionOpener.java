/*
 * Single-method contract for turning a Uri into an HttpURLConnection, implemented by
 * HttpsConnectionFactory.
 */
package network.http;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Open url connection interface.
 */
public interface UrlConnectionOpener {
    HttpURLConnection open(Uri url) throws IOException;
}
