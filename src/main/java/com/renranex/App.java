package com.renranex;

import android.app.Application;

import com.renranex.utils.SharedPreferenceUtil;

/**
 * Sets up the app's SharedPreferences once, so PreferenceData works from any activity.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferenceUtil.init(this);
    }
}
