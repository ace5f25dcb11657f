/*
 * Wraps the detail response, with Gson filling the Data array into a list of CategoryItem and
 * reading the Message and Status strings. ServiceApi.getCategoryDetail returns a Call of this
 * type.
 */
package com.renranex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryItemResponse {

    @SerializedName("Data")
    @Expose
    private List<CategoryItem> categotyItemList = null;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Status")
    @Expose
    private String status;

    public List<CategoryItem> getCategotyItemList() {
        return categotyItemList;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setCategotyItemList(List<CategoryItem> categotyItemList) {
        this.categotyItemList = categotyItemList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
