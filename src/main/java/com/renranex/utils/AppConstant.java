/*
 * Collects string keys shared across the app as public constants. PreferenceData passes several of
 * them to SharedPreferenceUtil to read stored flags, the device token, the ad type and the ad show
 * count. Changing a constant's value changes which stored entry those reads look up.
 */
package com.renranex.utils;

public class AppConstant {

    public static final String device_token = "device_token";
    public static final String isAdShow = "isAdShow";
    /**
     * AD_TYPE here is a string preference key, separate from the int AD_TYPE field in
     * CategoryDetailAdapter.
     */
    public static final String AD_TYPE = "AD_TYPE";
    public static final String FRIENDLY_ENGAGE_TOPIC = "friendly_engage";
    public static final String OFFER_NOTIFICATION = "OFFER_NOTIFICATION";
    public static final String CHAT_NOTIFICATION = "CHAT_NOTIFICATION";
    public static final String linkDataParent = "linkDataParent";
    public static final String linkDataChild = "linkDataChild";
    public static final String adType = "adType";
    public static final String like_tap_count = "like_tap_count";
    public static final String SHOW_AD_COUNT = "SHOW_AD_COUNT";
    public static final String LINK = "LINK";
    public static final String category = "category";
    public static final String id = "id";
    public static final String isAdShowOnCollectClick = "isAdShowOnCollectClick";



}
