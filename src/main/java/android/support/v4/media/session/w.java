package android.support.v4.media.session;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

/**
 * The shrinker's outline holder: string builders and hash steps of the data classes, and Tink's
 * FIPS compatibility checks with the enum given by number (1 = not FIPS, 2 = requires BoringCrypto).
 */
public final class w {
    public static boolean a(int compatibility) {
        return TinkFipsUtil.AlgorithmFipsCompatibility.values()[compatibility - 1].isCompatible();
    }

    public static boolean b(int compatibility) {
        return a(compatibility);
    }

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
