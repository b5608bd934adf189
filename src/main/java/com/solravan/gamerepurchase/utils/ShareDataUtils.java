/*
 * Saves and reads strings in the private preferences file share_data, and checks phone-number text
 * against a fixed pattern.
 */
package com.solravan.gamerepurchase.utils;

import android.content.Context;

public class ShareDataUtils {

    private static final String NAME = "share_data";

    public static void setString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    /**
     * 11 位手机号: 1 开头, 第二位 3-9
     */
    public static boolean isTelPhoneNumber(String number) {
        // matches needs the whole string to fit: 13800138000 passes, 12800138000 fails on its
        // second digit, and null gives false.
        return number != null && number.matches("1[3-9]\\d{9}");
    }
}
