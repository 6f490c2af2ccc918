// Stand-in for Firebase Performance's DeviceCacheManager: its lazily loaded preferences.
package perfconfig;

import android.content.SharedPreferences;

public class PrefsHolder {
    public SharedPreferences prefs;
}
