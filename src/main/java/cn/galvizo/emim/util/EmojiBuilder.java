/*
 * Converts between emoji characters and bracketed names such as [微笑]. A static block fills the
 * shared DuplexMap with name/emoji pairs and concatenates all the values into EMOJIS.
 * EscapeEmojiChars turns the emoji in a string into [name] tokens, and Name2EmojiChar and
 * convertEmojiText turn bare names or tokens back into emoji. The order of insertion fixes both
 * the order of EMOJIS and the order in which EscapeEmojiChars tries each emoji.
 */
package cn.galvizo.emim.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiBuilder {
    public static DuplexMap<String, String> emojiMap = new DuplexMap();
    public static String EMOJIS = "";

    static {
        // Entries keep this order in EMOJIS and in EscapeEmojiChars. The keys are the names that
        // appear inside brackets.
        emojiMap.put("微笑", "\uD83D\uDE0A");
        emojiMap.put("大笑", "\uD83D\uDE04");
        emojiMap.put("害羞", "\u263A");
        emojiMap.put("崇拜", "\uD83D\uDE0D");
        emojiMap.put("亲一个", "\uD83D\uDE18");
        emojiMap.put("亲亲", "\uD83D\uDE1A");
        emojiMap.put("惊呆", "\uD83D\uDE2E");
        emojiMap.put("呲牙", "\uD83D\uDE01");
        emojiMap.put("吐舌", "\uD83D\uDE1D");
        emojiMap.put("难过", "\uD83D\uDE12");
        emojiMap.put("坏笑", "\uD83D\uDE0F");
        emojiMap.put("汗", "\uD83D\uDE30");
        emojiMap.put("睡着", "\uD83D\uDE2A");
        emojiMap.put("难受", "\uD83D\uDE2B");
        emojiMap.put("无奈", "\uD83D\uDE14");
        emojiMap.put("震惊", "\uD83D\uDE32");
        emojiMap.put("囧", "\uD83D\uDE36");
        emojiMap.put("哭", "\uD83D\uDE2D");
        emojiMap.put("笑哭", "\uD83D\uDE02");
        emojiMap.put("晕", "\uD83D\uDE13");
        emojiMap.put("可怕", "\uD83D\uDE31");
        emojiMap.put("愤怒", "\uD83D\uDE20");
        emojiMap.put("打鼾", "\uD83D\uDE34");
        emojiMap.put("生病", "\uD83D\uDE37");


        emojiMap.put("爱心", "\u2764");
        emojiMap.put("心碎", "\uD83D\uDC94");
        emojiMap.put("关爱", "\uD83D\uDC9D");

        emojiMap.put("赞", "\uD83D\uDC4D");
        emojiMap.put("踩", "\uD83D\uDC4E");
        emojiMap.put("拳头", "\uD83D\uDC4A");
        emojiMap.put("耶", "\u270C");
        emojiMap.put("上", "\uD83D\uDC46");
        emojiMap.put("右", "\uD83D\uDC49");
        emojiMap.put("挥拳", "\u270A");
        emojiMap.put("加油", "\uD83D\uDCAA");

        emojiMap.put("手掌", "\uD83D\uDC50");
        emojiMap.put("鼓掌", "\uD83D\uDC4F");
        emojiMap.put("祝福", "\uD83D\uDE4F");

        emojiMap.put("男人", "\uD83D\uDC68");
        emojiMap.put("女人", "\uD83D\uDC69");
        emojiMap.put("男孩", "\uD83D\uDC66");
        emojiMap.put("女孩", "\uD83D\uDC67");
        emojiMap.put("老人", "\uD83D\uDC74");
        emojiMap.put("警察", "\uD83D\uDC6E");
        emojiMap.put("不可以", "\uD83D\uDE45");

        emojiMap.put("狗", "\uD83D\uDC36");
        emojiMap.put("鼠", "\uD83D\uDC2D");
        emojiMap.put("兔", "\uD83D\uDC30");
        emojiMap.put("鹿", "\uD83D\uDC3A");
        emojiMap.put("青蛙", "\uD83D\uDC38");
        emojiMap.put("虎", "\uD83D\uDC2F");
        emojiMap.put("熊", "\uD83D\uDC3B");

        emojiMap.put("猪", "\uD83D\uDC37");
        emojiMap.put("牛", "\uD83D\uDC02");
        emojiMap.put("野猪", "\uD83D\uDC17");
        emojiMap.put("马", "\uD83D\uDC34");
        emojiMap.put("鸡", "\uD83D\uDC13");
        emojiMap.put("鱼1", "\uD83D\uDC20");
        emojiMap.put("鱼2", "\uD83D\uDC1F");
        emojiMap.put("鱼3", "\uD83D\uDC33");

        emojiMap.put("幽灵", "\uD83D\uDC7B");

        emojiMap.put("玫瑰花", "\uD83C\uDF39");
        emojiMap.put("小红花", "\uD83C\uDF38");
        emojiMap.put("郁金香", "\uD83C\uDF37");
        emojiMap.put("向日葵", "\uD83C\uDF3B");
        // Same value as 玫瑰花, so getKey on that value returns 献花. EscapeEmojiChars still always
        // writes [玫瑰花], because that entry is tried first and replaces every occurrence.
        emojiMap.put("献花", "\uD83C\uDF39");

        emojiMap.put("圣诞树", "\uD83C\uDF84");
        emojiMap.put("万圣节", "\uD83C\uDF83");
        emojiMap.put("雪人", "\u26C4");
        emojiMap.put("礼物", "\uD83C\uDF81");
        emojiMap.put("铃铛", "\uD83D\uDD14");
        emojiMap.put("通知", "\uD83D\uDCE2");


        emojiMap.put("奖杯", "\uD83C\uDFC6");


        emojiMap.put("钱袋", "\uD83D\uDCB0");
        emojiMap.put("钥匙", "\uD83D\uDD11");


        emojiMap.put("电话", "\u260E");
        emojiMap.put("电脑", "\uD83D\uDCBB");
        emojiMap.put("电视机", "\uD83D\uDCFA");
        emojiMap.put("摄像机", "\uD83D\uDCF7");


        emojiMap.put("灯泡", "\uD83D\uDCA1");
        emojiMap.put("书", "\uD83D\uDCD6");

        emojiMap.put("K歌", "\uD83C\uDFA4");
        emojiMap.put("香烟", "\uD83D\uDEAC");


        emojiMap.put("咖啡", "\u2615");
        emojiMap.put("啤酒", "\uD83C\uDF7A");
        emojiMap.put("冰激凌", "\uD83C\uDF66");
        emojiMap.put("冰沙", "\uD83C\uDF68");
        emojiMap.put("热汤", "\uD83C\uDF75");

        emojiMap.put("蛋糕", "\uD83C\uDF82");
        emojiMap.put("苹果", "\uD83C\uDF4E");
        emojiMap.put("西瓜", "\uD83C\uDF49");
        emojiMap.put("草莓", "\uD83C\uDF53");

        emojiMap.put("药", "\uD83D\uDC8A");
        emojiMap.put("打针", "\uD83D\uDC89");
        emojiMap.put("剪刀", "\u2702");

        emojiMap.put("口红", "\uD83D\uDC84");
        emojiMap.put("皇冠", "\uD83D\uDC51");

        emojiMap.put("手枪", "\uD83D\uDD2B");
        emojiMap.put("中靶", "\uD83C\uDFAF");


        emojiMap.put("橄榄球", "\uD83C\uDFC8");
        emojiMap.put("足球", "\u26BD");
        emojiMap.put("气球", "\uD83C\uDF88");


        emojiMap.put("红灯", "\uD83D\uDEA6");


        emojiMap.put("时间", "\uD83D\uDD50");
        emojiMap.put("太阳", "\uD83C\uDF1E");
        emojiMap.put("月亮", "\uD83C\uDF1B");

        emojiMap.put("闪光", "\u2728");
        emojiMap.put("闪电", "\u26A1");
        emojiMap.put("水滴", "\uD83D\uDCA7");
        emojiMap.put("下雨", "\u2614");

        emojiMap.put("祝", "\uD83C\uDF89");
        emojiMap.put("股票", "\uD83D\uDCC8");

        emojiMap.put("圆圈", "\u2B55");
        emojiMap.put("错误", "\u274C");

        emojiMap.put("ok", "\uD83D\uDC4C");

        emojiMap.put("商标", "\u00AE");
        emojiMap.put("WC", "\uD83D\uDEBE");
        emojiMap.put("女", "\uD83D\uDEBA");


        // Same value as 打鼾, so the reverse map now returns 呼呼 for it. Escaping still yields [打鼾],
        // because that entry comes first.
        emojiMap.put("呼呼", "\uD83D\uDE34");

        // values() includes repeated values, so EMOJIS holds each shared value twice. It is built
        // once, when the class loads.
        for (String emoji : emojiMap.values()) {
            EMOJIS += emoji;
        }
    }

    /**
     * Replaces every emoji from the map in original with [name], one entry at a time in insertion
     * order. For example, "hi" followed by the value stored under 微笑 becomes "hi[微笑]". Each search
     * restarts at index 0. This still ends, because the inserted brackets and names never contain
     * an emoji value.
     */
    public static String EscapeEmojiChars(String original) {
        StringBuilder sb = new StringBuilder(original);
        // Reused buffer for the [name] token, cleared before each use.
        StringBuilder o = new StringBuilder(10);

        for (Map.Entry<String, String> entry : emojiMap.entrySet()) {
            String emojiChars = entry.getValue();
            String name = entry.getKey();
            int indexOfEmoji = 0;
            int lengthOfEmoji = emojiChars.length();
            // indexOf returns -1 once the emoji is absent, which moves on to the next entry. An
            // empty original comes back empty.
            while ((indexOfEmoji = sb.indexOf(emojiChars)) >= 0) {
                o.delete(0, o.length());
                o.append('[');
                o.append(name);
                o.append(']');
                sb.replace(indexOfEmoji, indexOfEmoji + lengthOfEmoji, o.toString());
            }
        }

        return sb.toString();
    }


    /**
     * Looks up the emoji for a bare name, without brackets. An unknown name is logged and returned
     * unchanged, so a miss yields the name itself.
     */
    public static String Name2EmojiChar(String name) {
        String emoji = emojiMap.get(name);
        if (!TextUtils.isEmpty(emoji)) {
            return emoji;
        }
        Log.e("chatlib", "emoji not found");
        return name;
    }

    public static String convertEmojiText(String text) {
        // Matches '[', then the shortest run of characters containing no '[' and no line break,
        // then ']'. In "a[[微笑]b" the first '[' cannot start a match, so the result is "a[" plus
        // the emoji plus "b". CASE_INSENSITIVE does not affect the lookup: "[OK]" matches the
        // pattern but has no entry, since only "ok" is stored.
        Matcher matcher = Pattern.compile("\\[(((?!\\[).)*?)\\]", Pattern.CASE_INSENSITIVE).matcher(text);
        // Matcher.appendReplacement takes a StringBuffer here.
        StringBuffer sb = new StringBuffer();

        while (matcher.find()) {
            String name = matcher.group(1);
            String emoji = emojiMap.get(name);
            // Unknown names get no replacement; the next appendReplacement or the final appendTail
            // copies the bracketed text through unchanged. The values contain no '$' or '\', so
            // appendReplacement inserts them literally.
            if (emoji != null) {
                matcher.appendReplacement(sb, emoji);
                continue;
            }
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
