package com.obnoto.paybox.retrofit;

import com.obnoto.paybox.helper.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit retrofit;

    /**
     * The "paybox.base_url" system property, when set, replaces Constants.BASE_URL; the client is
     * rebuilt whenever the base URL changes.
     */
    public static ApiInterface getClient() {
        String baseUrl = System.getProperty("paybox.base_url", Constants.BASE_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(ApiInterface.class);
    }
}
