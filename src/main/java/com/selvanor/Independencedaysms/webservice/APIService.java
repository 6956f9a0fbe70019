/*
 * Declares a Retrofit endpoint that posts a form-encoded build id and type to get_ads, returning
 * an unexecuted call that yields a PromotersResponse.
 */
package com.selvanor.Independencedaysms.webservice;

import com.selvanor.Independencedaysms.utils.PromotersResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIService
{
    @FormUrlEncoded
    @POST("get_ads")
    Call<PromotersResponse> PromotersAds(@Field("build_id") String build_id,
                                   @Field("type") String type);

}
