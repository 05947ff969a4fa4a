/*
 * hash makes a new random salt and derives a digest from it. matches splits the stored pair,
 * recomputes the digest with the stored salt and compares the two results.
 */
package com.gallatro.jian.zhiba.utils;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

// Passwords are stored only as a salted PBKDF2 digest, "salt:digest" in Base64.
public class PasswordUtils {
    private static final int ITERATIONS = 10000;

    public static String hash(String pwd) {
        byte[] salt = new byte[16];
        // A new 16-byte salt on every call means that hashing the same password twice gives
        // different strings, so compare only through matches.
        new SecureRandom().nextBytes(salt);
        return Base64.encodeToString(salt, Base64.NO_WRAP) + ":"
                + Base64.encodeToString(digest(pwd, salt), Base64.NO_WRAP);
    }

    public static boolean matches(String pwd, String stored) {
        // Base64 never produces a colon, so a well-formed value splits into exactly two parts;
        // anything else fails the length check.
        String[] parts = stored.split(":");
        // MessageDigest.isEqual takes the same time no matter where the bytes differ.
        return parts.length == 2 && MessageDigest.isEqual(Base64.decode(parts[1], Base64.NO_WRAP),
                digest(pwd, Base64.decode(parts[0], Base64.NO_WRAP)));
    }

    private static byte[] digest(String pwd, byte[] salt) {
        try {
            // The 10000 iterations and the 256-bit key length are part of every stored value;
            // changing either one makes existing hashes stop matching.
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(pwd.toCharArray(), salt, ITERATIONS, 256)).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
