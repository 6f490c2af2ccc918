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

    public static int i(String s, int acc, int multiplier) {
        return (acc + s.hashCode()) * multiplier;
    }

    public static String m(int n, String prefix) {
        return prefix + n;
    }

    public static String q(StringBuilder sb, String s, String t) {
        sb.append(s);
        sb.append(t);
        return sb.toString();
    }

    public static StringBuilder s(String a, String b, String c, String d, String e) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb;
    }
}
