// Stand-in for Play services Preconditions.checkNotEmpty (play-services-basement AAR, not served here).
package checks;

import android.text.TextUtils;

public final class Require {
    public static String notEmpty(String value, Object message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return value;
    }
}
