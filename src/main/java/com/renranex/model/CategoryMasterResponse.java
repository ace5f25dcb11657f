package com.renranex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The RLMCategoryMaster answer. Status "1" means the categories are in Data; any other status
 * carries a Message.
 */
public class CategoryMasterResponse {

    @SerializedName("Data")
    @Expose
    private List<CategoryA> categoryList = null;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Status")
    @Expose
    private String status;

    public List<CategoryA> getCategoryList() {
        return categoryList;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
