// Stand-in for the measurement SDK client (shrinker-renamed): keeps and logs what analytics is given.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class A3_2 {
    static final String TAG = "FA";

    public final List<String> events = new ArrayList<>();
    public final Map<String, Object> userProperties = new LinkedHashMap<>();
    public final Map<String, String> consent = new LinkedHashMap<>();
    public final Bundle defaultParameters = new Bundle();
    public String userId;
    public boolean collectionEnabled = true;
    public long sessionTimeoutMs = 1800000L;
    private String appInstanceId;
    private Long sessionId;

    /** Runs a queued operation; operations are applied in order. */
    public synchronized void c(Runnable op) {
        op.run();
    }

    public synchronized void logEvent(String name, Bundle params) {
        if (!collectionEnabled) {
            Log.i(TAG, "Analytics collection disabled, event not logged: " + name);
            return;
        }
        // Event names and parameters are not checked and events stay in memory, whereas Analytics
        // drops names that are too long or reserved and uploads events.
        Bundle all = new Bundle(defaultParameters);
        if (params != null) all.putAll(params);
        String line = name + " " + describe(all);
        events.add(line);
        Log.i(TAG, "Logging event: " + line);
    }

    public synchronized void setUserProperty(String name, Object value) {
        if (value == null) userProperties.remove(name);
        else userProperties.put(name, value);
        Log.i(TAG, "Setting user property: " + name + "=" + value);
    }

    public synchronized void setUserId(String id) {
        userId = id;
        Log.i(TAG, "Setting user id: " + id);
    }

    public synchronized void setCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        Log.i(TAG, "Setting analytics collection enabled: " + enabled);
    }

    public synchronized void setSessionTimeout(long millis) {
        sessionTimeoutMs = millis;
        Log.i(TAG, "Setting session timeout: " + millis + " ms");
    }

    public synchronized void setConsent(Map<String, String> values) {
        consent.putAll(values);
        Log.i(TAG, "Setting consent: " + values);
    }

    public synchronized void setDefaultParameters(Bundle params) {
        defaultParameters.clear();
        if (params != null) defaultParameters.putAll(params);
        Log.i(TAG, "Setting default event parameters: " + describe(defaultParameters));
    }

    /** Made on first use and kept until the analytics data is reset. */
    public synchronized String getAppInstanceId() {
        if (appInstanceId == null) appInstanceId = UUID.randomUUID().toString().replace("-", "");
        return appInstanceId;
    }

    public synchronized Long getSessionId() {
        if (!collectionEnabled) return null;
        // The id is made once and kept until reset, and sessionTimeoutMs never ends it. Analytics
        // starts a new session, with a new id, after that much inactivity.
        if (sessionId == null) sessionId = System.currentTimeMillis() / 1000L;
        return sessionId;
    }

    public synchronized void resetAnalyticsData() {
        events.clear();
        userProperties.clear();
        userId = null;
        appInstanceId = null;
        sessionId = null;
        Log.i(TAG, "Analytics data reset");
    }

    private static String describe(Bundle bundle) {
        StringBuilder out = new StringBuilder("{");
        for (String key : new java.util.TreeSet<>(bundle.keySet())) {
            if (out.length() > 1) out.append(", ");
            out.append(key).append('=').append(bundle.get(key));
        }
        return out.append('}').toString();
    }
}
