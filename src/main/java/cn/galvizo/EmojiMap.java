package cn.galvizo;

import cn.galvizo.emim.util.EmojiBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The chat's emojis: each key as typed into a message ("[微笑]") to the emoji it shows, in the
 * order of the IM's emoji table (cn.galvizo.emim.util.EmojiBuilder), whose names they are.
 */
public final class EmojiMap {
    public static final Map<String, String> emojis = new LinkedHashMap<>();

    static {
        for (Map.Entry<String, String> e : EmojiBuilder.emojiMap.entrySet()) {
            emojis.put("[" + e.getKey() + "]", e.getValue());
        }
    }

    private EmojiMap() {
    }
}
