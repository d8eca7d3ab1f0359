/*
 * Holds one push message's title, body and button text, which Gson fills from the JSON keys given
 * by SerializedName; body and button can be replaced later through their setters, while title has
 * only a getter.
 */
package app.push.rule;

import com.google.gson.annotations.SerializedName;

/**
 * 单条推送message的数据结构
 */
public class PushMessage {
    @SerializedName("title")
    private String title;
    @SerializedName("body")
    private String body;

    @SerializedName("button")
    private String button;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getButton() {
        return button;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setButton(String button) {
        this.button = button;
    }
}
