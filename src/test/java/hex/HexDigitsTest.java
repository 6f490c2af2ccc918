package hex;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class HexDigitsTest {
    @Test
    public void digitsAreLowerCaseHex() {
        assertEquals("0123456789abcdef", new String(HexDigits.digits, StandardCharsets.US_ASCII));
    }
}
