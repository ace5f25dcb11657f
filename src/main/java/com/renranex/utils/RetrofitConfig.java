package com.renranex.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitConfig {
    private static Retrofit retrofit;
    //Create an instance of Retrofit to make network related calls
    public static Retrofit getInstance(){
        // Applies separately to connect and to each read, so a stalled call can wait 60 s per
        // phase before failing.
        final int timeOutDuration = 60;//Time out duration for Networak call (In Seconds)
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
        .readTimeout(timeOutDuration, TimeUnit.SECONDS)
        .connectTimeout(timeOutDuration,TimeUnit.SECONDS)
        .build();
        // The base URL ends in a slash, which Retrofit needs for the ServiceApi paths to resolve
        // under it. The system property livedata.url points the app at another server.
        if(retrofit == null)
            return new Retrofit.Builder().baseUrl(System.getProperty("livedata.url", "https://api.example/LiveData.asmx/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
        return retrofit;
    }
}
