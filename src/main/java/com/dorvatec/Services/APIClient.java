/*
 * Builds Retrofit instances for three backends (the main API, a token server and a live-update
 * server) and turns an error response into a readable message. Each getter makes a fresh OkHttp
 * client with 120-second connect and read timeouts and Gson conversion. Each reads its base URL
 * from a JVM system property first, falling back to a build constant or a fixed address. Every
 * getter rebuilds the client and stores it in the one shared static field, so that field holds
 * whichever client was built last.
 */
package com.dorvatec.Services;

import android.util.Log;

import com.dorvatec.BuildConfig;
import com.dorvatec.DataModels.Version3.ProductModel.ResponseProductLiveUpdatesInDB;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    private static Retrofit retrofit = null;

    public static Retrofit getClient(){

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();

        // Setting this system property redirects every call without changing the build. Retrofit
        // rejects a base URL that does not end in "/", so an override must keep the trailing
        // slash.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("dorvatec.api.url", BuildConfig.API_BASEURL))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }
    public static Retrofit getTokenClient(){
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("dorvatec.token.url", BuildConfig.TOKEN_BASEURL))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }
    /**
     * The message of an answer with an error status, which has no parsed body: the server's
     * {code, message} from the error body, else the status text.
     */
    public static String errorMessage(Response<?> response) {
        try {
            // Reads the error body as the same model the live-update and coupon calls return. The
            // body stream is consumed here, so it cannot be read again afterwards. Text that is
            // not valid JSON throws JsonParseException, which is logged and then falls through.
            ResponseProductLiveUpdatesInDB error = new Gson().fromJson(response.errorBody().charStream(), ResponseProductLiveUpdatesInDB.class);
            if (error != null && error.getMessage() != null) return error.getMessage();
        } catch (JsonParseException e) {
            Log.d("ERRORBODY", e.toString());
        }
        // Reached when parsing failed, when Gson returned null for an empty body, or when no
        // message field was present. The HTTP reason phrase is returned instead.
        return response.message();
    }

    public static Retrofit getLiveUpdatesClient(){
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("dorvatec.liveupdate.url", "https://liveupdate.shop.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

}
