package cn.galvizo.video.pojo;

/**
 * A web page's playVideo request, read by Gson from its JSON: the video's id and the player's
 * page style (empty means the default style).
 */
public class JsPlay {
    public String videoIdentity;
    public String uiType;
}
