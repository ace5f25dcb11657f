package com.renranex.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    private NetworkUtils() {}
    /**
     *A method checks for the network connection
     * @param context which activity surface is running
     * @return boolean value is the network is connected then return true
     * else return false
     */
    public static boolean isNetworkConnected(Context context) {
        // getSystemService may return null, in which case the result stays false.
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isNetworkConnected = false;
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A network still connecting counts as connected, so a request can fail right after
            // this returns true; it does not prove the internet is reachable.
            isNetworkConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();
        }
        return isNetworkConnected;
    }
}
