/*
 * Holds one entry of a category's detail list, which Gson maps from the JSON keys Description,
 * IMDBRating, ImageUrl, SrNo, Title and Url into string fields with matching getters and setters.
 * CategoryItemResponse carries a list of these entries. CategoryDetailAdapter binds each entry's
 * title, description, rating and image URL to a row. Implementing Serializable lets an instance
 * travel in an Intent or Bundle as a serializable extra.
 */
package com.renranex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryItem implements Serializable {

    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * The rating stays a string and is set directly as TextView text, so no number parsing takes
     * place.
     */
    @SerializedName("IMDBRating")
    @Expose
    private String iMDBRating;
    @SerializedName("ImageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("SrNo")
    @Expose
    private String srNo;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Url")
    @Expose
    private String url;

    public String getDescription() {
        return description;
    }

    public String getIMDBRating() {
        return iMDBRating;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSrNo() {
        return srNo;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIMDBRating(String iMDBRating) {
        this.iMDBRating = iMDBRating;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSrNo(String srNo) {
        this.srNo = srNo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
