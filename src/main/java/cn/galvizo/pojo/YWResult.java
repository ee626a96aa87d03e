/*
 * Holds a news page: image news, plain news, comments with a caption and latest news, with all but
 * the image news typed as New.
 */
package cn.galvizo.pojo;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

import cn.galvizo.info.pojo.New;

public class YWResult implements Serializable {
    public String refresh;
    public List<ImageNew> imgnews;
    public List<New> news;
    public String more;
    public List<New> comments;
    public String commentcaption;
    public List<New> lastestnews;

    public static class ImageNew{
        public String title;
        public String url;
        public String summary;
        public String id;
        /**
         * Stays out of JSON only when Gson honors Expose annotations.
         */
        @Expose(serialize = false, deserialize = false)
        public int visited;
        public String imgurl;
    }
}
