package cn.galvizo.utils;

import cn.galvizo.sky.libs.utils.PinyinUtils;

/**
 * Spells a Chinese name in pinyin (lower case, e.g. "guotaijunan"), for sorting and filtering
 * lists by letter. Letters and digits pass through; an empty name gives "".
 */
public class PinyinConverter {

    private static final PinyinConverter instance = new PinyinConverter();

    public static PinyinConverter getInstance() {
        return instance;
    }

    public String toPinyin(String text) {
        String[] variants = PinyinUtils.getVariants(text);
        // The last variant is the full spelling (the initials come first when they differ).
        return variants.length == 0 ? "" : variants[variants.length - 1];
    }
}
