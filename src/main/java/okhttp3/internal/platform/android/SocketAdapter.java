/*
 * Adapter for TLS extensions on an SSLSocket: isSupported and matchesSocket report whether it
 * applies, configureTlsExtensions sets the protocols, and getSelectedProtocol reads back the
 * chosen name.
 */
package okhttp3.internal.platform.android;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

public interface SocketAdapter {
    void configureTlsExtensions(SSLSocket sslSocket, String protocolName, List<? extends Protocol> protocols);

    String getSelectedProtocol(SSLSocket sslSocket);

    boolean isSupported();

    boolean matchesSocket(SSLSocket sslSocket);
}
