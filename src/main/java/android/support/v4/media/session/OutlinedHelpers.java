/*
 * Static helpers for building strings and stepping hashes: hashStep adds the value's hash code and
 * multiplies, so value "a" (97) with hash 1 and multiplier 31 gives 98 × 31 = 3038; a null value
 * throws.
 */
package android.support.v4.media.session;

/**
 * The shrinker's outline holder: string builders and hash steps of the data classes.
 */
public final class OutlinedHelpers {
    public static int hashStep(String value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static String prefixNumber(int number, String prefix) {
        return prefix + number;
    }

    public static String appendAndBuild(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static StringBuilder builderOf(String part1, String part2, String part3, String part4, String part5) {
        StringBuilder sb = new StringBuilder(part1);
        sb.append(part2);
        sb.append(part3);
        sb.append(part4);
        sb.append(part5);
        return sb;
    }
}
