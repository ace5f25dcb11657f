/*
 * Gson fills this holder from the JSON keys Count, Message, Status and Visible of the
 * global-variable answer. MainActivity reads only Status and Visible.
 */
package com.renranex.model;

import com.google.gson.annotations.SerializedName;

public class GlobalVariableResponse {

    @SerializedName("Count")
    private String count;
    @SerializedName("Message")
    private String message;
    @SerializedName("Status")
    private String status;
    /**
     * Kept as a string. MainActivity treats only the exact value "1" as on; anything else,
     * including a missing key (null), is off.
     */
    @SerializedName("Visible")
    private String visible;

    public String getCount() {
        return count;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getVisible() {
        return visible;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }
}
