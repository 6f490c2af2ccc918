// Stand-in for Firebase Analytics: one instance per process over the in-memory measurement client.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.A3_2;

import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final A3_2 a_3 = new A3_2();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        a_3.logEvent(name, params);
    }

    public void setUserId(String id) {
        a_3.setUserId(id);
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        a_3.setCollectionEnabled(enabled);
    }

    public void setSessionTimeoutDuration(long milliseconds) {
        a_3.setSessionTimeout(milliseconds);
    }

    /** Consent type name (AD_STORAGE, ANALYTICS_STORAGE, ...) to GRANTED or DENIED. */
    public void setConsent(Map<String, String> consent) {
        a_3.setConsent(consent);
    }

    public void setDefaultEventParameters(Bundle params) {
        a_3.setDefaultParameters(params);
    }

    public void resetAnalyticsData() {
        a_3.resetAnalyticsData();
    }

    /**
     * The id comes back directly, where Firebase Analytics returns a Task from this method and
     * from getSessionId.
     */
    public String getAppInstanceId() {
        return a_3.getAppInstanceId();
    }

    public Long getSessionId() {
        return a_3.getSessionId();
    }
}
