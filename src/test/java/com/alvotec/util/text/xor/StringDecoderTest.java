/*
 * Builds a Base64 text by XORing known bytes with the repeated key "ab", then checks that
 * StringDecoder.decode undoes both steps.
 */
package com.alvotec.util.text.xor;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;

public class StringDecoderTest {

    @Test
    public void decodeXorsTheBase64BytesWithTheRepeatedKey() {
        byte[] bytes = "x = 42".getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            // Byte i takes key char i % 2, so even positions use 'a' and odd positions use 'b'.
            bytes[i] ^= "ab".charAt(i % 2);
        }
        assertEquals("x = 42", new StringDecoder().decode(Base64.getEncoder().encodeToString(bytes), "ab"));
    }
}
