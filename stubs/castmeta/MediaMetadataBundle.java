// Stand-in for the Cast SDK's MediaMetadata: a media type and a bundle of values.
package castmeta;

import android.os.Bundle;

import checks.Require;

public class MediaMetadataBundle {
    /** 0 generic, 1 movie, 2 TV show. */
    public final int mediaType;
    public final Bundle bundle = new Bundle();

    public MediaMetadataBundle(int mediaType) {
        this.mediaType = mediaType;
    }

    public static void checkKey(String key) {
        Require.notEmpty(key, "null and empty keys are not allowed");
    }
}
