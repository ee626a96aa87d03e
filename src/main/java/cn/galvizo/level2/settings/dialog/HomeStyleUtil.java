/*
 * Reads and toggles two bit flags of a home-style int, bit 16 (A) and bit 1 (B); styleIds lists
 * their four combinations 17, 16, 0 and 1.
 */
package cn.galvizo.level2.settings.dialog;

import java.util.ArrayList;
import java.util.List;

public class HomeStyleUtil {
    public static List<Integer> styleIds = new ArrayList<>();

    static{
        styleIds.add(17);
        styleIds.add(16);
        styleIds.add(0);
        styleIds.add(1);
    }
    public static int styleMaskA = 16;
    public static int styleMaskB = 1;
    public static boolean hasStyleA(int homeStyle){
        return (homeStyle&styleMaskA) != 0;
    }
    public static boolean hasStyleB(int homeStyle){
        return (homeStyle&styleMaskB) != 0;
    }

    // 翻转风格A位，保留风格B位
    public static int combineStyles(int homeStyle){
        // Bits other than 16 and 1 are dropped; e.g. 17 gives (16^16)|1 = 1 and 0 gives 16, so for
        // the styleIds values applying it twice restores the input.
        int newStyleA = (homeStyle&styleMaskA)^16;
        int newStyleB = (homeStyle&styleMaskB);
        int newStyle = newStyleA|newStyleB;
        return newStyle;
    }

}
