/*
 * Hashes the string's UTF-8 bytes with SHA-1 and returns StringUtils.toHex of the digest; a
 * missing SHA-1 provider becomes an unchecked RuntimeException.
 */
package com.talrivel.commons.utlis;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1Utlis {

    /**
     * 小写十六进制的 SHA-1
     */
    public static String sha1String(String text) {
        try {
            return StringUtils.toHex(MessageDigest.getInstance("SHA-1").digest(text.getBytes(Charset.forName("UTF-8"))));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
