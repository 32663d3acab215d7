/*
 * Turns Base64 text into objects: fromJson Base64-decodes the input, decrypts it with DES using
 * the class's key, transformation and fixed IV, then parses the plaintext as JSON into the
 * requested class. Each layer reports failure as null rather than throwing to its caller.
 */
package com.my.www.calculator.other.util;

import android.util.Base64;

import com.ads.analytics.AnalyticsFacade;
import com.google.gson.Gson;
import com.my.www.calculator.Strings;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesDecryptor {

    /**
     * Public so callers can see the key fromJson uses; decryptBase64 and decrypt accept any other
     * key.
     */
    public static final String secretKey = Strings.get("");
    private static final String cipherTransform = Strings.get("");
    private static final String keyAlgorithm = Strings.get("");
    // 默认向量
    private static final String ivString = Strings.get("");

    /**
     * 从Json密文解密为指定类型的类对象
     * @param encryptContent 密文
     * @param beanClass 指定类型
     * @param <C> 返回类型
     * @return 解密后的类对象。解密失败返回null
     */
    public static <C> C fromJson(String encryptContent, Class<C> beanClass) {
        try {
            // If decrypt returns null, Gson returns null without throwing, so only Base64 and JSON
            // parse errors reach analytics.
            return new Gson().fromJson(decryptBase64(secretKey, encryptContent), beanClass);
        } catch (Exception e) {
            AnalyticsFacade.INSTANCE.trackException(e);
            return null;
        }
    }

    /**
     * 先Base64解码，再用DES解密
     *
     * @param key 密钥
     * @param content Base64编码的密文
     * @return 解密内容，解密失败返回null
     */
    public static String decryptBase64(String key, String content) {
        // Base64.decode throws on invalid input; that exception is not caught here and only
        // fromJson turns it into null.
        return decrypt(key, Base64.decode(content, Base64.DEFAULT));
    }

    /**
     * DES解密
     *
     * @param key 密钥
     * @param content 加密内容
     * @return 解密内容，解密失败返回null
     */
    public static String decrypt(String key, byte[] content) {
        try {
            Cipher cipher = Cipher.getInstance(cipherTransform);
            // The IV and key bytes come from getBytes() in the platform default charset, so they
            // must match the bytes used when encrypting.
            IvParameterSpec iv = new IvParameterSpec(ivString.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, buildKey(key), iv);
            // A wrong key, IV or padding makes doFinal throw, which the catch below turns into
            // null.
            byte[] decryptedBytes = cipher.doFinal(content);
            return new String(decryptedBytes);
        } catch (Exception e) {
            // Every failure collapses to null, so callers cannot tell a bad key from bad input.
            return null;
        }
    }

    /**
     * 根据密钥字符串生成DES密钥
     *
     * @param key 密钥字符串
     * @return key
     */
    private static Key buildKey(String key) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException {
        // DESKeySpec uses only the first 8 bytes and throws InvalidKeyException when fewer are
        // given; a 10-byte key string acts as its first 8 bytes.
        byte[] keyData = key.getBytes();
        DESKeySpec keySpec = new DESKeySpec(keyData);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(keyAlgorithm);
        return keyFactory.generateSecret(keySpec);
    }

}
