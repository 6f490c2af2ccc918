// Stand-in for Play services' Preconditions.checkNotEmpty.
package checks;

public final class Require {
    private Require() {
    }

    public static String notEmpty(String value, String message) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException(message);
        return value;
    }
}
