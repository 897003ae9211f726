/*
 * String helpers: a broad emptiness check, a minimum-length test, and MD5 hashing that passes the
 * digest bytes to toHex to produce lowercase hex.
 */
package com.talrivel.commons.utlis;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 字符串
 */
public class StringUtils {

    /**
     * 判断字符是否为空
     */
    public static boolean isEmpty(String str) {
        // True for null, "", the literal text "null" and whitespace-only strings such as "  ".
        // TextUtils.isEmpty runs first, so the later calls never see null.
        if (TextUtils.isEmpty(str) || str.equals("null") || str.trim().length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 字符长度
     *
     * @param text   字符串
     * @param length 长度
     */
    public static boolean checkLength(String text, int length) {
        // Tests for at least the given length, so ("abc", 3) is true and ("ab", 3) is false; a
        // null text throws.
        if (text.length() >= length) {
            return true;
        }
        return false;
    }

    /**
     * MD5加密
     */
    public static String md5(String pwd) {
        try {
            // 得到一个信息摘要器
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the hash of non-ASCII input depends
            // on that charset.
            byte[] result = digest.digest(pwd.getBytes());
            return toHex(result);
        } catch (NoSuchAlgorithmException e) {
            // 不可能发生
            throw new RuntimeException(e);
        }
    }

    static String toHex(byte[] in) {
        StringBuilder sb = new StringBuilder();
        String tmp = null;
        for (byte b : in) {
            // 将每个字节与0XFF进行与运算，再借助于Integer转为16进制
            tmp = Integer.toHexString(0XFF & b);
            // Pads each byte to two digits: byte 0x0a gives "a", which becomes "0a". A 16-byte MD5
            // digest therefore always yields 32 characters.
            while (tmp.length() < 2) {
                tmp = "0" + tmp;
            }
            sb.append(tmp);
        }
        return sb.toString();
    }

}
