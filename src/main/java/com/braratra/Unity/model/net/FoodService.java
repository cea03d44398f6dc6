/*
 * Declares the HTTP GET endpoints, each resolved against the base URL of the Retrofit that builds
 * it, each returning an RxJava Observable of ResultEntity decoded by that Retrofit's converter.
 */
package com.braratra.Unity.model.net;

import com.braratra.Unity.model.entity.ResultEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FoodService {

    @GET("query")
    Observable<ResultEntity> getCardData(@Query("subject") Integer subject, @Query("model") String model, @Query("testType") String testType);

    @GET("index")
    Observable<ResultEntity> getData(@Query("cid") Integer cid, @Query("pn") Integer pn, @Query("rn") Integer rn);

    @GET("43fb2ddb411e4d9cb4176b675daa932f")
    Observable<ResultEntity> getSwitch();

    @GET("query.php")
    Observable<ResultEntity> searchData(@Query("menu") String menu, @Query("pn") Integer pn, @Query("rn") Integer rn);

    @GET("category")
    Observable<ResultEntity> getCategory();

    @GET("queryid")
    Observable<ResultEntity> getFoodById(@Query("id") Integer id);
}
