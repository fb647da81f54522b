/*
 * Retrofit interface with one GET call that sends key, text and lang as query parameters to the
 * relative translate path and returns a Call for the caller to execute.
 */
package com.zenvavio.kamusku.retrofit.service;

import com.zenvavio.kamusku.retrofit.model.ZenvavioTranslateResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ZenvavioTranslateService {

    @GET("translate?")
    Call<ZenvavioTranslateResult> translate(@Query("key") String key, @Query("text") String text, @Query("lang") String lang);

}
