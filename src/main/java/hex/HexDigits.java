/*
 * Lowercase hexadecimal digit table where digits[n] is the ASCII byte for nibble n, e.g.
 * digits[10] is 'a'.
 */
package hex;

import kotlin.text.Charsets;

public abstract class HexDigits {

    public static final byte[] digits;

    static {
        digits = "0123456789abcdef".getBytes(Charsets.UTF_8);
    }

}
