/*
 * Gson-style response envelope with status, message and update time; its Data payload holds a list
 * of AD entries, each an image path and a link url.
 */
package cn.galvizo.level2.main.mine.pojo;

import java.util.List;

public class WDGGData {

    public Object identifier;
    public int status;
    public String message;
    public Object viewState;
    public Data data;
    public int bcode;
    public String updateTime;

    public static class Data {
        public List<AD> list;

        public static class AD {
            public String imagePath;
            public String linkUrl;

            /**
             * Returns imagePath unchanged; no base url or other prefix is added.
             */
            public String getImageUrl() {
                return imagePath;
            }

            public String getLinkUrl() {
                return linkUrl;
            }
        }
    }
}
