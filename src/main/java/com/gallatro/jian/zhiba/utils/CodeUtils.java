/*
 * Lazily created, synchronized singleton that hands out random four-digit verification codes from
 * one shared Random.
 */
package com.gallatro.jian.zhiba.utils;

import java.util.Random;

public class CodeUtils {
    private static CodeUtils mInstance;
    private final Random mRandom = new Random();

    public static synchronized CodeUtils getInstance() {
        if (mInstance == null) {
            mInstance = new CodeUtils();
        }
        return mInstance;
    }

    // a new random 4-digit verification code
    public String createCode() {
        // nextInt(9000) gives 0 to 8999, so codes run from 1000 to 9999 and never start with a
        // zero.
        return String.valueOf(1000 + mRandom.nextInt(9000));
    }
}
