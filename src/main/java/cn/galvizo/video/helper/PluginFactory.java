/*
 * Maps a category and a variant to a player class and creates it by reflection; only category 10
 * with variants 100 and 101 is registered.
 */
package cn.galvizo.video.helper;

import cn.galvizo.video.plugin.GeeLive;
import cn.galvizo.video.plugin.GeeVideo;
import cn.galvizo.video.plugin.IVideo;

import java.util.HashMap;

/**
 * 工厂类，根据种类和变种选择播放器
 */
public class PluginFactory {
    public static final HashMap<Integer, HashMap<Integer, Class>> plugins = new HashMap<>();

    static {
        HashMap<Integer, Class> categoryTen = new HashMap<>();
        categoryTen.put(100, GeeVideo.class);
        categoryTen.put(101, GeeLive.class);
        plugins.put(10, categoryTen);
    }

    /**
     * Any failure, such as an unknown category or variant, a class without a public no-arg
     * constructor, or a class that does not implement IVideo, is printed and yields null.
     */
    public static IVideo createPlugin(int category, int variant){
        try {
            return (IVideo) Class.forName(plugins.get(category).get(variant).getName())
                    .getConstructor()
                    .newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
