package strings;

/** The shrinker's outlined three-part string concatenation. */
public final class Concat {
    public static String join3(String first, String second, String third) {
        return first + second + third;
    }
}
