/*
 * Reverses a Base64-then-XOR encoding. decode Base64-decodes the input, XORs each byte with the
 * key's characters repeated in a cycle, and reads the bytes as UTF-8 text.
 */
package com.alvotec.util.text.xor;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public final class StringDecoder {

    /**
     * Changes the given array in place and returns it, with each result narrowed to its low byte
     * by the cast. Example: a three-character key over five bytes uses key indexes 0, 1, 2, 0, 1.
     */
    private static byte[] xorBytes(byte[] bytes, String key) {

        byte[] result = bytes;

        int bytesSize = result.length;
        int keySize = key.length();

        // XOR in place, repeating the key over the whole array
        for (int i = 0, j = 0; i < bytesSize; i++) {
            if (j >= keySize) {
                j = 0;
            }
            result[i] = (byte) (result[i] ^ key.charAt(j++));
        }
        return result;
    }

    public String decode(String string, String key) {
        String result;

        try {
            result = new String(xorBytes(Base64.decode(string, Base64.NO_WRAP), key),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            result = new String (xorBytes(Base64.decode(string, Base64.NO_WRAP), key));
        }
        return result;
    }

}
