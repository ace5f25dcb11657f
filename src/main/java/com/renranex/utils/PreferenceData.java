package com.renranex.utils;

/**
 * Each getter checks contains first and falls back to false, "" or 0, so a missing key never
 * reaches callers as null.
 */
public class PreferenceData {

    /**
     * @return whether ads are to be shown
     */
    public static boolean isAdShow() {
        // Unset and stored false look the same to callers.
        if (SharedPreferenceUtil.contains(AppConstant.isAdShow)) {
            return SharedPreferenceUtil.getBoolean(AppConstant.isAdShow, false);
        } else {
            return false;
        }
    }

    /**
     * @return whether an ad is to be shown on collect click
     */
    public static boolean isAdShowOnCollectClick() {
        if (SharedPreferenceUtil.contains(AppConstant.isAdShowOnCollectClick)) {
            return SharedPreferenceUtil.getBoolean(AppConstant.isAdShowOnCollectClick, false);
        } else {
            return false;
        }
    }

    /**
     * @return Device Token Here
     */
    public static String getDeviceToken() {
        if (SharedPreferenceUtil.contains(AppConstant.device_token)) {
            // Reads the key twice; a null read yields "" instead of null.
            if (SharedPreferenceUtil.getString(AppConstant.device_token, null) != null) {
                return SharedPreferenceUtil.getString(AppConstant.device_token, null);
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * @return Ad type Here
     */
    public static String getAdType() {
        // An absent key and a stored empty string both yield "", so callers cannot tell them
        // apart.
        if (SharedPreferenceUtil.contains(AppConstant.AD_TYPE)) {
            return SharedPreferenceUtil.getString(AppConstant.AD_TYPE, "");
        } else {
            return "";
        }
    }


    /**
     * @return notifications status here
     * check for offer notifications are enabled or not
     */
    public static boolean isOfferNotificationsEnabled() {
        if (SharedPreferenceUtil.contains(AppConstant.OFFER_NOTIFICATION)) {
            return SharedPreferenceUtil.getBoolean(AppConstant.OFFER_NOTIFICATION, false);
        } else {
            return false;
        }
    }

    /**
     * @return  notifications status here
     * for chat notifications are enabled or not
     */
    public static boolean isChatNotificationsEnabled() {
        if (SharedPreferenceUtil.contains(AppConstant.CHAT_NOTIFICATION)) {
            return SharedPreferenceUtil.getBoolean(AppConstant.CHAT_NOTIFICATION, false);
        } else {
            return false;
        }
    }

    /**
     * @return stored ad show count, 0 if not set
     */
    public static int getAdShowCount() {
        // 0 means either never stored or stored as 0.
        if (SharedPreferenceUtil.contains(AppConstant.SHOW_AD_COUNT)) {
            return SharedPreferenceUtil.getInt(AppConstant.SHOW_AD_COUNT, 0);
        } else {
            return 0;
        }
    }
}
