// Stand-in for Crashlytics' key sanitising: trims and cuts a value to the maximum length.
package persist;

public final class KeyTrimmer {
    private KeyTrimmer() {
    }

    public static String trim(int maxLength, String value) {
        if (value == null) return null;
        String trimmed = value.trim();
        return trimmed.length() > maxLength ? trimmed.substring(0, maxLength) : trimmed;
    }
}
