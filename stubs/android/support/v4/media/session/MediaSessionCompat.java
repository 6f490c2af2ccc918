// Stand-in for androidx.media's MediaSessionCompat (support-media-compat), only its Token.
package android.support.v4.media.session;

public final class MediaSessionCompat {
    private MediaSessionCompat() {}

    /** Wraps the framework {@code android.media.session.MediaSession.Token}, kept in {@code y}. */
    public static final class Token {
        public final Object y;

        public Token(Object token) {
            this.y = token;
        }
    }
}
