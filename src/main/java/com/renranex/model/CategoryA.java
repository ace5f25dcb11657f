/*
 * Holds one category record that Gson fills from the JSON keys Category, ImageUrl and SrNo, with
 * plain getters and setters over those three string fields. CategoryAdapter reads the category
 * name and image URL from it when binding a row.
 */
package com.renranex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryA {

    @SerializedName("Category")
    @Expose
    private String category;
    @SerializedName("ImageUrl")
    @Expose
    private String ImageUrl;
    @SerializedName("SrNo")
    @Expose
    private String srNo;

    public String getCategory() {
        return category;
    }

    public String getImageUrl() { return ImageUrl;}

    public String getSrNo() {
        return srNo;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setImageUrl(String imageUrl) { ImageUrl = imageUrl; }

    public void setSrNo(String srNo) {
        this.srNo = srNo;
    }
}
