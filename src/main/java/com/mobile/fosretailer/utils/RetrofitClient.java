/*
 * Builds one shared Retrofit instance on the first request and returns that instance afterwards;
 * the base URL comes from a native function in the secret_key library, which is loaded when the
 * class initializes.
 */
package com.mobile.fosretailer.utils;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    public static Retrofit retrofit = null;

    static {
        // If the library cannot be loaded, class initialization fails and no client can be built.
        System.loadLibrary("secret_key");
    }


    public static Retrofit getClient(Context c) {
        if (retrofit == null) {

            // 36000 seconds is ten hours for both the connect and read timeouts.
            OkHttpClient okHttpClient =new OkHttpClient.Builder()
                    .readTimeout(36000L, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .connectTimeout(36000L, TimeUnit.SECONDS)
                    .build();

            // Base URL is supplied by the native library
            retrofit = new Retrofit.Builder()
                    .baseUrl(new String(stringFromJNI()))
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Its result must be a full base URL ending in a slash, or Retrofit's builder throws.
     */
    public static native String stringFromJNI();
}
