package hex;

import text.Encodings;

public abstract class HexDigits {

    public static final byte[] digits;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(Encodings.DEFAULT);
        digits = bytes;
    }

}
