// Stand-in for media3 Format.
package media;

/**
 * media3 builds Format only through its Builder.
 */
public final class Format {
    public final String label;
    public final String language;
    public final int width;
    public final int height;

    public Format(String label, String language, int width, int height) {
        this.label = label;
        this.language = language;
        this.width = width;
        this.height = height;
    }
}
