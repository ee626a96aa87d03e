package cn.galvizo;

/**
 * What a screen hands to its share panel (title, content, image, type): the share content of
 * {@link ShareContent} under the name the web bridge and the simulated-trading screens use.
 */
public class ShareInfo extends ShareContent {
}
