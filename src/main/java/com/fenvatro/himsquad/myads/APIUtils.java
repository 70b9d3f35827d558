package com.fenvatro.himsquad.myads;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIUtils {

    /**
     * Builds the service on ClsCommon.FirebaseUrl, read at each call so a changed base URL is used.
     */
    public static UserService getUserService(Context context) {
        return new Retrofit.Builder()
                .baseUrl(ClsCommon.FirebaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(UserService.class);
    }
}
