package cn.galvizo;

/**
 * Sina Weibo authorization settings of the app: the redirect page registered for the app and the
 * permissions it asks for.
 */
public class AppKeys {
    public static final String redirectUrl = "https://api.weibo.com/oauth2/default.html";
    public static final String scope = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog,invitation_write";
}
