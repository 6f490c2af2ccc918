// Stand-in for media3 MediaItem.RequestMetadata.
package media;

public final class RequestInfo {
    public static final RequestInfo EMPTY = new RequestInfo();
}
