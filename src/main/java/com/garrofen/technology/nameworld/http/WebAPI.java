/*
 * Declares two Retrofit POST endpoints; each sends a string-to-string map as the request body and
 * returns a Call that yields a category display model.
 */
package com.garrofen.technology.nameworld.http;

import com.garrofen.technology.nameworld.model.GetMainCategoryDisplayModel;
import com.garrofen.technology.nameworld.model.GetSubCategoryDisplayModel;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WebAPI {
    /**
     * The relative path resolves against the Retrofit base URL.
     */
    @POST("api/get_main_category.php")
    Call<GetMainCategoryDisplayModel> GetMainCategory(@Body HashMap<String,String > arglist);

    @POST("api/get_sub_category.php")
    Call<GetSubCategoryDisplayModel> GetSubCategory(@Body HashMap<String,String > arglist);


}
