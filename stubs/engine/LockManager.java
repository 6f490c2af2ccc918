// Stand-in for media3 WakeLockManager / WifiLockManager: holds the lock while enabled.
package engine;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

public final class LockManager {
    public boolean enabled;
    /** A PowerManager.WakeLock or a WifiManager.WifiLock, made on first enable. */
    public Object lock;
    private final Context context;
    private final boolean wifi;

    public LockManager(Context context, boolean wifi) {
        this.context = context.getApplicationContext();
        this.wifi = wifi;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled && lock == null) {
            if (wifi) {
                WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (manager != null) {
                    WifiManager.WifiLock wifiLock = manager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "ExoPlayer:WifiLockManager");
                    wifiLock.setReferenceCounted(false);
                    lock = wifiLock;
                }
            } else {
                PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                if (manager != null) {
                    PowerManager.WakeLock wakeLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExoPlayer:WakeLockManager");
                    wakeLock.setReferenceCounted(false);
                    lock = wakeLock;
                }
            }
        }
        // The lock is held whenever enabled, where media3's managers hold it only while also told
        // to stay awake, which its player does while playing or buffering to play.
        if (lock instanceof WifiManager.WifiLock) {
            if (enabled) ((WifiManager.WifiLock) lock).acquire(); else ((WifiManager.WifiLock) lock).release();
        } else if (lock instanceof PowerManager.WakeLock) {
            if (enabled) ((PowerManager.WakeLock) lock).acquire(); else ((PowerManager.WakeLock) lock).release();
        }
    }
}
