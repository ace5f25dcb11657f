package com.renranex.interfaces;

import com.renranex.model.CategoryItemResponse;
import com.renranex.model.CategoryMasterResponse;
import com.renranex.model.GlobalVariableResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 *An interface defines all type of methods that is used for network call
 *the response will be received after implementation of methods
 */

public interface ServiceApi {
    /**
     * Paths have no leading slash so they resolve under the Retrofit base URL.
     */
    @POST("RLMCategoryMaster")
    Call<CategoryMasterResponse> getCategory();

    @FormUrlEncoded
    @POST("RLMDataMaster")
    Call<CategoryItemResponse> getCategoryDetail(@Field("category") String category);

    @POST("RLMGlobalVariables")
    Call<GlobalVariableResponse> getGlobalVariable();


}
