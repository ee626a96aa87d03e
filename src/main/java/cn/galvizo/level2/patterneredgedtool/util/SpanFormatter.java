/*
 * Builds the styled tag-and-description text shown under a list row. Tag names and their type
 * codes arrive as '#'-separated strings. The names are joined with no separator, followed by a
 * space and the trimmed description. Each name's character range then gets a RoundedTagSpan whose
 * color comes from its type.
 */
package cn.galvizo.level2.patterneredgedtool.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import cn.galvizo.level2.patterneredgedtool.itemview.PatternerItem;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.widget.RoundedTagSpan;

public class SpanFormatter {

    /**
     * Shared instance; the class keeps no other state.
     */
    public static SpanFormatter instance = new SpanFormatter();

    /**
     * 构造标签（tag）描述(description)文本
     *
     * @param tagColorType 标签类型集合 [#连贯]
     * @param tags         标签列表 [#连贯]
     * @param description  描述
     */
    public SpannableString buildDescription(String tagColorType, String tags, String description) {
        StringBuilder plainBuilder = new StringBuilder();

        // With no tags the result is empty, even if a description was given.
        if (TextUtils.isEmpty(tags)) return new SpannableString(plainBuilder.toString());

        // 列表对照
        String[] types = tagColorType.split(PatternerItem.SPLIT_PETTERNER);
        String[] tagNames = tags.split(PatternerItem.SPLIT_PETTERNER);
        if (!ArrayUtils.isEmptyObjectArray(tagNames)) {
            for (String t : tagNames) plainBuilder.append(t);
        }
        if (plainBuilder.length() > 0) {
            plainBuilder.append(" ");
        }
        if (description != null) plainBuilder.append(description.trim());

        SpannableString span = new SpannableString(plainBuilder.toString());

        if (!ArrayUtils.isEmptyObjectArray(tagNames)) {
            // 标签背景
            int cursor = 0;
            for (int i = 0; i < tagNames.length; i++) {
                int color;
                int type;
                // A tag with no matching type entry falls back to type 0.
                if (types != null && types.length > i) {
                    type = Integer.valueOf(types[i]);
                } else {
                    type = 0;
                }

                switch (type) {
                    case 1:
                        color = Theme.C1;
                        break;
                    case 2:
                        color = Theme.SP6;
                        break;
                    case 0:
                    default:
                        color = Theme.T3;
                        break;
                }

                span.setSpan(new RoundedTagSpan(color, false, color, 5, 10), cursor, cursor + tagNames[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                cursor += tagNames[i].length();
            }
        }

        return span;
    }
}
