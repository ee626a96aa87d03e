// Stand-in for the Sina Weibo SDK 2.x/3.x (com.sina.weibo.sdk.openapi.models.User): parses the users/show JSON.
package com.sina.weibo.sdk.openapi.models;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class User {
    public String id;
    public String screen_name;
    public String name;
    public String profile_image_url;
    public String avatar_large;

    public static User parse(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            User user = new User();
            user.id = json.optString("id", "");
            user.screen_name = json.optString("screen_name", "");
            user.name = json.optString("name", "");
            user.profile_image_url = json.optString("profile_image_url", "");
            user.avatar_large = json.optString("avatar_large", "");
            return user;
        } catch (JSONException e) {
            return null;
        }
    }
}
