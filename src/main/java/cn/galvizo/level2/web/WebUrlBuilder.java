/*
 * Builds web page addresses by appending query parameters. There is a common set: theme, an
 * optional login token, a freshly encrypted auth token, font settings and fixed client values.
 * Callers can add extra parameters to it. The usual call order is setUrl, then any putExtraParam
 * calls, then build. buildUrl cuts off any '#' fragment, appends the parameters after a '?' or
 * '&', and then restores the fragment. Extras are merged last, so they replace a common parameter
 * with the same key, and any key whose 'key=' text already appears in the address is skipped.
 */
package cn.galvizo.level2.web;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.util.DeviceInfo;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.crypto.CachedRsaEncoder;

import java.net.URLEncoder;
import java.util.HashMap;

public class WebUrlBuilder {

    /**
     * Read by both addExtraParams and buildCommonParams. Entries stay across build calls, and
     * putting an existing key replaces its value.
     */
    private HashMap<String, Object> extraParams = new HashMap<>();
    private String url;

    public WebUrlBuilder() {
    }

    @NonNull
    private static String appendParamSeparator(String url) {
        // For example, 'a.html' becomes 'a.html?' and 'a.html?x=1' becomes 'a.html?x=1&'.
        return url.contains("?") ? (url + "&") : (url + "?");
    }

    private static String appendParams(String url, HashMap<String, Object> params) {
        StringBuilder urlWithParams = new StringBuilder(url);
        int i = 0;
        for (String s : params.keySet()) {
            // The check looks for the text 'key=' anywhere in the address, so a value already
            // written into the address wins over the map.
            if (url.contains(s + "=")) {
                continue;
            }
            // The first written pair needs no '&' because the separator is already there. i counts
            // written pairs rather than keys, so a skipped first key adds no stray '&'. Pairs come
            // out in HashMap iteration order, and values are appended as given.
            urlWithParams.append(i == 0 ? "" : "&")
                    .append(s)
                    .append("=")
                    .append(params.get(s));
            i++;
        }

        return urlWithParams.toString();
    }

    private String buildUrl(String url, HashMap<String, Object> commonParams) {
        // 先拿掉标签
        String[] parts = url.split("#");
        // For example, 'p.html?a=1#top' splits into 'p.html?a=1' and 'top', and the result is
        // 'p.html?a=1&css=w&...#top'.
        url = parts[0];
        // 拼接参数
        String urlWithParams = appendParams(appendParamSeparator(url), commonParams);

        // 加上标签
        for (int i = 1; i < parts.length; i++) {
            // Every piece after the first is joined back with '#', so a fragment that itself
            // contains '#' is kept.
            urlWithParams += "#" + parts[i];
        }

        return urlWithParams;
    }

    private HashMap<String, Object> buildCommonParams() {
        String token = CachedApiRequest.emoneyToken;

        HashMap<String, Object> params = new HashMap<>();
        // 'w' only when Theme.style is 0, 'b' for any other style.
        params.put("css", Theme.style == 0 ? "w" : "b");

        // The token is added only when it is non-empty, and it is the only value URL-encoded here.
        if (!TextUtils.isEmpty(token)) {
            params.put("emoneyToken", URLEncoder.encode(token));
        }

        // A new auth token is built on every call, so each build() carries a freshly encoded one.
        params.put("webAuthToken", buildWebAuthToken());
        params.put("ar", "10");
        params.put("pd", "2");
        params.put("mv", "9.5.0");
        params.put("vd", "" + DeviceInfo.defaultPort);
        params.put("appid", "2");
        params.put("logintype", YMUser.instance.getLoginInfo() == null ? 0 : YMUser.instance
                .getLoginInfo().loginType);
        params.put("font", Theme.fontNames[SystemInfo.instance.fontStyle]);
        params.put("fontScale", Theme.UI_SCALE.get());

        params.putAll(extraParams);

        return params;
    }

    /**
     * 拼装并加密 webAuthToken
     *
     * @return webAuthToken
     */
    public static String buildWebAuthToken() {
        YMUser user = YMUser.instance;
        // The fields are joined with '|' in this order: old user name, password, login type, the
        // fixed '0' and '9.5.0', then DisplayUtil's placeholder. The whole string is handed to the
        // encoder with the 'utf-8' charset name.
        String tokenId = user.getUserNameOld() + "|" + user.getLoginInfo().password + "|" + user
                .getLoginInfo().loginType + "|0|9.5.0|" +
                DisplayUtil.getInstance().placeholder;
        return new CachedRsaEncoder().encryptAndEncode(tokenId, "utf-8");
    }

    public String addCommonParams(String url) {
        return buildUrl(url, buildCommonParams());
    }

    public String addExtraParams(String url) {
        // Appends only the extras, without any common parameter.
        return buildUrl(url, extraParams);
    }

    /** The address that build() completes with the common parameters. */
    public WebUrlBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public String build() {
        // Needs setUrl first, since buildUrl splits the address and a null address throws.
        return addCommonParams(url);
    }

    public WebUrlBuilder putExtraParam(String key, String value) {
        extraParams.put(key, value);
        return this;
    }
}
