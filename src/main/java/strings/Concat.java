package strings;

/** The shrinker's outlined three-part string concatenation. */
public final class Concat {
    public static String join3(String a, String b, String c) {
        return a + b + c;
    }
}
