// Stand-in for media3 DefaultHttpDataSource.Factory: opens HTTP(S) URLs with HttpURLConnection.
package http;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;

import io.flutter.plugin.platform.k_2;

public final class HttpSourceFactory {
    public String userAgent;
    public boolean allowCrossProtocolRedirects;
    public int connectTimeoutMs = 8000;
    public int readTimeoutMs = 8000;
    /** The default request properties, a k_2. */
    public final Object requestProperties = new k_2();

    public HttpSourceFactory(int flags) {
    }

    /**
     * Opens uri with GET and the configured headers and timeouts, following up to 20 redirects.
     * The connection is stored in current[0] while it is used, so another thread can cut it. A
     * response outside 2xx throws k0.v_2 with its status.
     */
    public HttpURLConnection open(Uri uri, HttpURLConnection[] current) throws IOException {
        URL url = new URL(uri.toString());
        Map<String, String> headers = ((k_2) requestProperties).getSnapshot();
        for (int redirects = 0; ; redirects++) {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            current[0] = connection;
            connection.setConnectTimeout(connectTimeoutMs);
            connection.setReadTimeout(readTimeoutMs);
            connection.setInstanceFollowRedirects(false);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            connection.setRequestProperty("Accept-Encoding", "identity");
            int code = connection.getResponseCode();
            if ((code >= 300 && code <= 303 || code == 307 || code == 308) && redirects < 20) {
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                if (location == null) {
                    throw new ProtocolException("Null location redirect");
                }
                URL next = new URL(url, location);
                if (!next.getProtocol().equals(url.getProtocol()) && !allowCrossProtocolRedirects) {
                    throw new ProtocolException("Disallowed cross-protocol redirect (" + url.getProtocol() + " to " + next.getProtocol() + ")");
                }
                url = next;
                continue;
            }
            if (code < 200 || code > 299) {
                String message = connection.getResponseMessage();
                connection.disconnect();
                throw new k0.v_2(code, message);
            }
            return connection;
        }
    }
}
