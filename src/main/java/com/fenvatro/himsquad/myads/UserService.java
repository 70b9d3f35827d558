package com.fenvatro.himsquad.myads;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The ad server's request, which Retrofit implements.
 */
public interface UserService {
    @POST("ads")
    Call<Object> callAdsRequest(@Body RequestBody requestBody);
}
