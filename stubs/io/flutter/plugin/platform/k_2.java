// Stand-in for two media3 data-source types under one name (RequestProperties and DefaultDataSource.Factory).
package io.flutter.plugin.platform;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import http.HttpSourceFactory;

/**
 * HttpDataSource.RequestProperties (fields y and z) and DefaultDataSource.Factory (the
 * Context/HttpSourceFactory constructor).
 */
public final class k_2 {
    /** The request properties (a HashMap). */
    public Object y = new HashMap<String, String>();
    /** The snapshot of y, rebuilt after a change. */
    public Object z;
    public final Context context;
    public final HttpSourceFactory upstream;

    public k_2() {
        this(null, null);
    }

    public k_2(Context context, HttpSourceFactory upstream) {
        this.context = context;
        this.upstream = upstream;
    }

    public synchronized Map<String, String> getSnapshot() {
        if (z == null) {
            z = Collections.unmodifiableMap(new HashMap<>((Map<String, String>) y));
        }
        return (Map<String, String>) z;
    }

    /** Opens uri: http(s) through the HTTP factory, file and content URIs locally. */
    public InputStream open(Uri uri, HttpURLConnection[] current) throws IOException {
        String scheme = uri.getScheme() == null ? "file" : uri.getScheme().toLowerCase();
        if (scheme.equals("http") || scheme.equals("https")) {
            return upstream.open(uri, current).getInputStream();
        }
        if (scheme.equals("file")) {
            return new FileInputStream(uri.getPath());
        }
        InputStream stream = context.getContentResolver().openInputStream(uri);
        if (stream == null) {
            throw new java.io.FileNotFoundException(uri.toString());
        }
        return stream;
    }
}
