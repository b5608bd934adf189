/*
 * Asks ConnectivityManager for the active network and returns its type constant, such as
 * ConnectivityManager.TYPE_WIFI, or -1 when NetworkInfo is null.
 */
package com.solravan.gamerepurchase.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * 当前网络的类型编号, 无网络时为 -1
     */
    public static int getNetworkNumber(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }
}
