// Stand-in for the measurement SDK's queued "set user property" operation (shrinker-renamed).
package com.google.android.gms.internal.measurement;

public final class i3_2 implements Runnable {
    private final A3_2 client;
    private final String name;
    private final Object value;
    private final int kind;

    public i3_2(A3_2 client, String name, Object value, int kind) {
        this.client = client;
        this.name = name;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        client.setUserProperty(name, value);
    }
}
