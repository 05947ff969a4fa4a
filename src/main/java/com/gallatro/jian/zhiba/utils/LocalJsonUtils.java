/*
 * Reads a bundled asset file as UTF-8 text and turns JSON text into an object of a given class,
 * using a new Gson for each call.
 */
package com.gallatro.jian.zhiba.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LocalJsonUtils {
    // text of an asset file, UTF-8
    public static String getJson(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Copies in 4096-byte chunks until read returns -1, so files of any size are read
            // whole.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // Any read failure returns an empty string instead of throwing; Gson parses empty
            // input to null, so callers of JsonToObject then get null.
            return "";
        }
    }

    public static <T> T JsonToObject(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
